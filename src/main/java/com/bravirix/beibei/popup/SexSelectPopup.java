/*
 * Shows a non-cyclic wheel of three fixed sex options and reports the chosen one through CallBack
 * when confirm is tapped. The sex field is the only state: the constructor seeds it, the wheel's
 * selection listener overwrites it, and confirm sends whatever it holds at that moment, which is
 * the last item the wheel settled on.
 */
package com.bravirix.beibei.popup;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bravirix.beibei.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 性别选择
 */
public class SexSelectPopup extends BasePopupWindow {
    /**
     * Shared between the wheel listener and the confirm button; it is set in the constructor
     * before either listener can fire, so it is never null.
     */
    private String sex;

    public SexSelectPopup(Context context, final CallBack callBackListener) {
        super(context);
        setContentView(R.layout.popup_show_sex_select);
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(view -> dismiss());
        WheelView sex_select_wheel = getContentView().findViewById(R.id.sex_select_wheel);
        sex_select_wheel.setTextSize(14);
        sex_select_wheel.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_333333));
        sex_select_wheel.setCyclic(false);
        final List mOptionsItems = new ArrayList<>();
        mOptionsItems.add("男");
        mOptionsItems.add("女");
        mOptionsItems.add("保密");
        // Seeded with the first list item so that confirming without touching the wheel still
        // sends a value.
        sex = "男";
        sex_select_wheel.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        sex_select_wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                sex = (String) mOptionsItems.get(index);
            }
        });
        // Confirm only forwards the value; closing the popup is left to the callback or the
        // caller.
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            callBackListener.callBack(sex);
        });
    }


    public interface CallBack {
        void callBack(String sex);
    }
}
