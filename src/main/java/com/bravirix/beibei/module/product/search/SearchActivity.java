/*
 * Search entry screen. It shows history keywords and hot keywords as rows of tappable tags, and
 * opens the product list for a keyword that is either typed and submitted with Enter or picked
 * from one of the rows. loadData asks SearchPresenter for both lists. The presenter answers
 * through the SearchViewer callbacks, which store the keywords so that a tag click can map its
 * position back to a word. Each path to results records a tracking event, opens
 * ProductListActivity and finishes this activity. The delete icon hands history clearing to the
 * presenter.
 */
package com.bravirix.beibei.module.product.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.list.ProductListActivity;
import com.bravirix.beibei.module.product.search.presenter.SearchPresenter;
import com.bravirix.beibei.module.product.search.presenter.SearchViewer;
import com.bravirix.beibei.utils.BarUtils;
import com.bravirix.beibei.utils.ToastUtil;
import com.bravirix.beibei.widget.autoFlowLayout.AutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseBarActivity implements SearchViewer, View.OnClickListener, View.OnKeyListener {
    @PresenterLifeCycle
    SearchPresenter presenter=new SearchPresenter(this);
    private EditText searchEt;
    private View topView;
    private TextView cancelTv;
    private ConstraintLayout hotSearchKeyCl;
    private AutoFlowLayout hotSearchKeyFl;
    private LayoutInflater mLayoutInflater;
    private ImageView deleteHistoryIv;
    private ConstraintLayout historyCl;
    private AutoFlowLayout historyFl;
    /**
     * Set by showHistoryWordsView; history tag clicks index into it, so it stays null until
     * history has been shown.
     */
    private String[] historyKeywordArr;
    /**
     * Holds the latest hot keywords in tag order, so a hot-tag click position maps straight to a
     * word.
     */
    private List<String> hotKeywordList=new ArrayList<>();
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        mLayoutInflater = LayoutInflater.from(this);
        setToolbarVisible(false);
        cancelTv=bindView(R.id.cancel_tv);
        searchEt=bindView(R.id.search_et);
        historyCl=bindView(R.id.history_cl);
        historyFl=bindView(R.id.history_fl);
        deleteHistoryIv=bindView(R.id.delete_history_iv);
        topView=bindView(R.id.top_view);
        hotSearchKeyCl=bindView(R.id.hot_search_key_cl);
        hotSearchKeyFl=bindView(R.id.hot_search_key_fl);
        deleteHistoryIv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        searchEt.setOnKeyListener(this);
        // Records a tracking event each time the search field gains focus, including every
        // refocus.
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    addBurial(BurialPointBean.ymSearchCkSearch);
                }
            }
        });
        historyFl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position is the tapped tag's index, which matches the array because tags are
                // added in array order.
                goSearchResultPage(historyKeywordArr[position]);
            }
        });
        hotSearchKeyFl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                goSearchResultPage(hotKeywordList.get(position));
            }
        });
        // Sizes the top spacer to BarUtils.paddingHeight; the toolbar is hidden, so this spacer is
        // what sits above the search bar.
        ConstraintLayout.LayoutParams lp= (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        lp.height= BarUtils.paddingHeight;
        topView.setLayoutParams(lp);
    }

    /**
     * Shared by Enter and both tag rows. It logs the keyword appended to the tracking prefix,
     * opens results, and finishes so that Back from results does not come back here.
     */
    private void goSearchResultPage(String keyword) {
        addBurial(BurialPointBean.ymSearchCkKeywords+keyword);
        ProductListActivity.newInstance(getActivity(),keyword);
        finish();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
    }

    /**
     * Reacts only to Enter on key-up, so one press searches once rather than on both down and up.
     * Returning false leaves the key event unconsumed for the EditText.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // The text is trimmed, so "  " counts as empty and gets the toast, while " shoe "
            // searches for "shoe".
            if (searchEt.getEditableText().toString().trim().length() == 0) {
                ToastUtil.showToast(getString(R.string.please_input_search_word));
            } else {
                // The keyboard is hidden before leaving.
                hideKeyboard();
                goSearchResultPage(searchEt.getEditableText().toString().trim());
            }
        }
        return false;
    }

    @Override
    protected void loadData() {
        // Both lists come back through showHistoryWordsView and showHotKeyWordsView, and
        // hideHistorySearchView can hide the history row.
        presenter.loadHistoryWords();
        presenter.loadHotKeyWords();
    }

    @Override
    public void showHistoryWordsView(String[] keywords) {
        historyCl.setVisibility(View.VISIBLE);
        historyKeywordArr=keywords;
        // Tags are appended to whatever historyFl already holds; only hideHistorySearchView clears
        // it.
        for(int i=0;i<keywords.length;i++){
            View keywordView = mLayoutInflater.inflate(R.layout.item_hot_keyword, null);
            TextView textView = keywordView.findViewById(R.id.tv_attr_tag);
            textView.setText(keywords[i]);
            historyFl.addView(keywordView);
        }
    }

    @Override
    public void hideHistorySearchView() {
        // Hides the row and removes its tags, while historyKeywordArr keeps the last array.
        historyCl.setVisibility(View.GONE);
        historyFl.clearViews();
    }

    @Override
    public void showHotKeyWordsView(List<String> keywords) {
        hotSearchKeyCl.setVisibility(View.VISIBLE);
        // The stored words are replaced in place, while new tags are appended to hotSearchKeyFl as
        // it stands.
        hotKeywordList.clear();
        hotKeywordList.addAll(keywords);
        for(int i=0;i<hotKeywordList.size();i++){
            View keywordView = mLayoutInflater.inflate(R.layout.item_hot_keyword, null);
            TextView textView = keywordView.findViewById(R.id.tv_attr_tag);
            textView.setText(hotKeywordList.get(i));
            hotSearchKeyFl.addView(keywordView);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the two views registered in setView; any other id does nothing.
        switch (view.getId()){
            case R.id.cancel_tv:
                addBurial(BurialPointBean.ymSearchCkCancel);
                finish();
                break;
            case R.id.delete_history_iv:
                addBurial(BurialPointBean.ymSearchCkDelete);
                presenter.deleteHistorySearchWords();
                break;
        }
    }

}
