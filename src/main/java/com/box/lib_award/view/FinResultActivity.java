/*
 * Shows whether the user qualified, using the isQualified extra injected by ARouter. A status, a
 * message and a description are set for either outcome. Qualified users see a register button that
 * opens the financeurl link, while others get no button and an ad loaded below. onCreate must
 * inject the extras before showView reads them.
 */
package com.box.lib_award.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_award.R;
import com.box.lib_common.base.BaseActivity;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_mkit_advertise.AdManager;

@Route(path = "/award/FinResultActivity")
public class FinResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_message_des)
    TextView tvMessageDes;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(4892)
    LinearLayout llToolbar;

    Unbinder unbinder;
    @BindView(5406)
    LinearLayout mAdContainer;

    /**
     * Filled from the routing extras by ARouter.inject in onCreate and read once by showView. It
     * starts false, which means the not-qualified layout.
     */
    @Autowired(name = "isQualified")
    boolean isQualify;

    /**
     * Link the register button opens. A null or empty value makes the button do nothing.
     */
    @Autowired(name = "financeurl")
    String mFinUrl;

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onRxEvent(AdRxEvent adRxEvent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before showView reads isQualify. ButterKnife.bind must come after
        // setContentView, so the bound ids exist in the inflated layout.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_fin_result);
        unbinder = ButterKnife.bind(this);
        initView();
        showView(isQualify);
    }

    public void initView() {
        tvTitle.setText(getResources().getString(R.string.fin_result));
        ivBack.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener and are told apart by id. Any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_register) {
            if (!TextUtils.isEmpty(mFinUrl)) {
                LoginRouter.openUrl(mContext, mFinUrl);
            }
        }
    }

    /**
     * Both branches set all three texts. Only the qualified branch shows btnRegister, and only the
     * other branch hides it and loads an ad into mAdContainer.
     */
    public void showView(boolean qualify) {
        if (qualify) {
            tvStatus.setText(getResources().getString(R.string.fin_congrats));
            tvMessage.setText(getResources().getString(R.string.fin_qualified));
            tvMessageDes.setText(getResources().getString(R.string.fin_registration));
            btnRegister.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText(getResources().getString(R.string.fin_sorry));
            tvMessage.setText(getResources().getString(R.string.fin_did_not_qualify));
            tvMessageDes.setText(getResources().getString(R.string.fin_playing));
            btnRegister.setVisibility(View.GONE);

            AdManager.loadAdWithParams(mAdContainer, this, 115, "", "", 0);
        }
    }
}
