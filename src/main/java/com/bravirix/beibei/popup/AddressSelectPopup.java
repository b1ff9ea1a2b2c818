/*
 * Shows a non-cyclic wheel with three options (男, 女 and 保密) and passes the chosen string to a
 * CallBack when the confirm view is tapped. The field sex starts at 男, the wheel's first row, and
 * the wheel's selection listener overwrites it. Confirm therefore reports the last row picked, or
 * 男 if the wheel was never moved.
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

public class AddressSelectPopup extends BasePopupWindow {
    private String sex;

    public AddressSelectPopup(Context context, CallBack callBack) {
        super(context);
        setContentView(R.layout.popup_show_address_select);
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(v -> dismiss());
        WheelView sex_select_wheel = getContentView().findViewById(R.id.sex_select_wheel);
        sex_select_wheel.setTextSize(14);
        sex_select_wheel.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_333333));
        sex_select_wheel.setCyclic(false);
        List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("男");
        mOptionsItems.add("女");
        mOptionsItems.add("保密");
        // Seeded to the first row so that confirm has a value before any scroll event reaches the
        // listener.
        sex = "男";
        sex_select_wheel.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
        // 设置Item选中监听
        sex_select_wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                sex = mOptionsItems.get(index);

            }
        });
        // Confirm only calls back. Within this class, only popup_cancel dismisses the popup.
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            callBack.callBack(sex);
        });
    }

    public interface CallBack {
        void callBack(String sex);
    }
}
