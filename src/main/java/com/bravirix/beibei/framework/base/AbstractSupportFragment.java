/*
 * Fragment base whose helpers look up views in the fragment's root view and can also set enabled
 * state, a click listener, visibility or text. Each helper finds nothing and does nothing when the
 * root view is absent or the id does not match.
 */
package com.bravirix.beibei.framework.base;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AbstractSupportFragment extends Fragment{

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    public void finish(){
        if(getActivity()!=null)
            getActivity().finish();
    }

    /**
     * Returns null before onCreateView has supplied a view and after the view is destroyed.
     */
    public final View findViewById(int id){
        if(getView()==null) return null;
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * This is an unchecked cast, so a wrong T fails with ClassCastException where the caller
     * assigns the result.
     */
    public <T extends View> T bindView(int id) {
        return (T) findViewById(id);
    }
    public <T extends View> T bindEnable(int id, boolean enable) {
        View t = bindView(id);
        if (t != null) {
            t.setEnabled(enable);
        }
        return (T) t;
    }

    public <T extends View> T bindView(int id, View.OnClickListener listener){
        T t = bindView(id);
        if(t!=null){
            t.setOnClickListener(listener);
        }
        return t;
    }

    /**
     * A false value hides the view with GONE, which frees its layout space, rather than INVISIBLE.
     */
    public <T extends View> T bindView(int id, boolean isVisibility) {
        T t = bindView(id);
        if (t != null) {
            t.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
        return t;
    }

    /**
     * A null text is shown as an empty string; a view that is not a TextView is returned
     * unchanged.
     */
    public <T extends View>T bindText(int id, CharSequence text){
       T v = bindView(id);
       if(v instanceof TextView){
           ((TextView)v).setText(text==null ? "" : text);
       }
       return v;
    }
}
