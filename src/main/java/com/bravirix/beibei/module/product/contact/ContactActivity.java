/*
 * Customer-service contact screen that shows a WeChat ID and holds a QR code image view. loadData
 * asks the presenter for the QR code and ID. The presenter answers through showQrCodeAndId, which
 * replaces the ID text. The copy button puts whatever the ID view shows at click time onto the
 * clipboard and shows a toast.
 */
package com.bravirix.beibei.module.product.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.contact.presenter.ContactPresenter;
import com.bravirix.beibei.module.product.contact.presenter.ContactViewer;
import com.bravirix.beibei.utils.ToastUtil;

/**
 * Description 联系我们
 */
public class ContactActivity extends BaseBarActivity implements ContactViewer {

    @PresenterLifeCycle
    ContactPresenter presenter = new ContactPresenter(this);
    private TextView wechatIdTv;
    private ImageView qrCodeIv;
    private Button copy_wechat_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // The response comes back through showQrCodeAndId.
        presenter.getQrCodeAndWechatId();

    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_us);
        setToolbarVisible(true);
        setTitle(getString(R.string.contact_customer_service));

        wechatIdTv = (TextView) bindView(R.id.wechat_id_tv);
        qrCodeIv = (ImageView) bindView(R.id.qr_code_iv);
        // Initial text, shown until showQrCodeAndId replaces it.
        wechatIdTv.setText("测试-等待修改");
        copy_wechat_tv = (Button) bindView(R.id.copy_wechat_tv);
        // Copies the text view's current content, so a click before the presenter responds copies
        // the initial text.
        copy_wechat_tv.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", wechatIdTv.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showToast(getString(R.string.copy_success));
        });
    }

    @Override
    public void showQrCodeAndId(String wechatId) {
        wechatIdTv.setText(wechatId);
    }
}
