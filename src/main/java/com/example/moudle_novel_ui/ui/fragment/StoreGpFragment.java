/*
 * Shows a two-column grid of purchasable items and starts a payment when one is tapped, along one
 * of two paths chosen by isGpType. setData fills storeList and currency, and initView hands both
 * to the adapter, so data may arrive before or after the view is built. The GP path builds a
 * product id string and hands it to GpPay. The other path asks the server for an order, passes the
 * order id to the SPRecharge SDK and, once that reports payment, reports the purchase. It then
 * either posts a book-purchase event or opens a result page, and closes the activity.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.SearchResultBean;
import com.example.lib_db_moudle.bean.WrapperBean;
import com.example.lib_novel_library.gppay.GpPay;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_novel_library.ui.CommonBaseFragment;
import com.example.moudle_novel_ui.ui.adapter.gppay.StoreGpAdapter;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.ushareit.ift.recharge.entry.SPMerchantParam;
import com.ushareit.ift.recharge.entry.SPRecharge;

import com.box.lib_common.report.ReportHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreGpFragment extends CommonBaseFragment {

    private RecyclerView rv_store;
    private TextView tv_store_feedback;
    private StoreGpAdapter storeGpAdapter;

    /**
     * Backing list shared with the adapter; setData replaces its contents in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<SearchResultBean.BookInfoBean> storeList = new ArrayList<>();

    /**
     * True selects the GpPay path; false selects the server order plus SPRecharge path.
     */
    private boolean isGpType;
    /**
     * When true, a paid recharge posts novel_book_buy and closes the activity instead of opening
     * the result page; the flag is also passed to GpPay.
     */
    private boolean buyBook;
    /**
     * Time of the last accepted tap, in milliseconds; later taps within 900 ms of it are dropped.
     */
    private long clickTime;
    /**
     * Currency string set by setData; it is sent with the payQz request and handed to the adapter.
     */
    private String currency;

    /**
     * The system recreates the page through this one; the two flags come back from the arguments.
     */
    public StoreGpFragment() {
    }

    /**
     * The flags go into both the fields and the arguments bundle, so onCreate can restore them
     * after the system recreates the fragment.
     */
    public StoreGpFragment(boolean isGpType, boolean buyBook) {
        this.isGpType = isGpType;
        this.buyBook = buyBook;
        Bundle args = new Bundle();
        args.putBoolean("isGpType", isGpType);
        args.putBoolean("buyBook", buyBook);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the arguments overwrite the fields; with no arguments both flags keep their
        // current values, which are false after the no-arg constructor.
        if (getArguments() != null) {
            isGpType = getArguments().getBoolean("isGpType");
            buyBook = getArguments().getBoolean("buyBook");
        }
    }

    /**
     * 点击事件
     */
    private void doClickEvent(int action, SearchResultBean.BookInfoBean data) {
        // Example: with clickTime at 10000, a tap at 10850 is dropped and a tap at 10900 goes
        // through. Action 1 is an item tap and action 2 is feedback; any other value does nothing
        // but still resets the timer.
        if (System.currentTimeMillis() - clickTime < 900) {
            return;
        }
        clickTime = System.currentTimeMillis();
        if (action == 1) {
            if (isGpType) {
                goGpPay(data);
            } else {
                goQzPay(data);
            }
        } else if (action == 2) {
            RouterUtils.gotoFeedback(mActivity);
        }
    }

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    protected ViewGroup mRootViewGroup;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused, so later calls return the same view tree
        // with its listeners already attached.
        if (mRootViewGroup == null)
            mRootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_store, null);
        return mRootViewGroup;
    }

    @Override
    public void initView() {
        super.initView();
        rv_store = mRootViewGroup.findViewById(R.id.rv_store);
        tv_store_feedback = mRootViewGroup.findViewById(R.id.tv_store_feedback);

        // Two columns laid out vertically; items fill row by row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_store.setLayoutManager(gridLayoutManager);
        storeGpAdapter = new StoreGpAdapter(storeList);
        // Currency is set here as well because setData may have run before the adapter existed.
        storeGpAdapter.setCurrency(currency);
        rv_store.setAdapter(storeGpAdapter);

        storeGpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is looked up by position in storeList; any exception, such as an
                // out-of-range position, is caught and logged.
                try {
                    SearchResultBean.BookInfoBean data = storeList.get(position);
                    doClickEvent(1, data);
                } catch (Exception e) {
                    LogUtils.debug("StoreFragment", "onItemChildClick---Exception");
                    e.printStackTrace();
                }
            }
        });

        tv_store_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2, null);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call builds mRootView, then the title bar is hidden before that view is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Builds the GP product id: the title, then _plus_ and a coin count when that count is
     * non-empty and not "0", then _coins. Finished items take the count from description, others
     * from lastChapter. Example: title "pack1", unfinished, lastChapter "50" gives
     * "pack1_plus_50_coins"; with lastChapter "0" it gives "pack1_coins".
     */
    private void goGpPay(SearchResultBean.BookInfoBean data) {
        if (data == null) {
            Log.i("goGpPay", "goGpPay--item is null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(data.getTitle());
        if (data.isFinished()) {
            String coins = data.getDescription();
            if (!TextUtils.isEmpty(coins) && !"0".equals(coins)) {
                sb.append("_plus_").append(coins);
            }
        } else {
            String coins = data.getLastChapter();
            if (!TextUtils.isEmpty(coins) && !"0".equals(coins)) {
                sb.append("_plus_").append(coins);
            }
        }
        sb.append("_coins");
        LogUtils.error("goGpPay", "product_id--" + sb.toString());
        // The click is reported with the product id before payment starts.
        ReportHelper.report(ReportHelper.buildClickEvent("click", mActivity, sb.toString(), null));

        // mActivity must be a CommonBaseActivity, or this cast throws ClassCastException.
        GpPay.startPay((CommonBaseActivity) mActivity, sb.toString(), buyBook);
    }

    private void hideLoading() {
        hideLoadDialog();
    }

    private void showLoading() {
        showLoadDialog();
    }

    /**
     * Server-order path: shows the loading dialog and posts the item id and currency to payQz. A
     * valid response that carries info is handed to goQzSDKPay; a failure or any other response
     * hides the dialog.
     */
    private void goQzPay(SearchResultBean.BookInfoBean data) {
        if (data == null) {
            Log.i("goQzPay", "goQzPay--item is null");
            return;
        }
        showLoading();
        JsonObject jsonObject = new JsonObject();
        try {
            // The id sent is the parsed item id plus 2021; for example, item id "15" is sent as
            // 2036. An exception while building is only logged, and the request is still sent with
            // whatever properties were added.
            jsonObject.addProperty("id", NumberUtils.parseInt(data.getId()) + 2021);
            jsonObject.addProperty("currency", currency);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("goQzPay", "--------jsonObject Exception");
        }
        ReportHelper.report(ReportHelper.buildClickEvent("click", mActivity, jsonObject.toString(), null));
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().payQz(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WrapperBean>() {
                    @Override
                    public void onFailure() {
                        Log.i("goQzPay", "---------------\u300b\u300b \u8bf7\u6c42\u5931\u8d25=>");
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(WrapperBean homeBooksResponse) {
                        Log.i("goQzPay", "---------------\u300b\u300b \u8bf7\u6c42\u6210\u529f=>");
                        // Only a non-null, valid response with non-null info continues to payment;
                        // anything else ends the flow here with the dialog hidden.
                        if (homeBooksResponse != null && homeBooksResponse.isValid() && homeBooksResponse.getInfo() != null) {
                            goQzSDKPay(homeBooksResponse.getInfo());
                        } else {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Hands the server order id to SPRecharge. The loading dialog stays up until the SDK calls
     * back; a paid result goes to gotoSuccess with status "1", and an unpaid one only hides the
     * dialog.
     */
    private void goQzSDKPay(WrapperBean.WrapperInfo dataBean) {
        if (dataBean == null) {
            Log.i("goQzPay", "goQzSDKPay--dataBean is null");
            return;
        }
        showLoading();
        SPMerchantParam param = new SPMerchantParam.Builder().setOrderId(dataBean.getId()).build();
        SPRecharge.pay(mActivity, param, (orderId, paid) -> {
            if (paid) gotoSuccess(orderId, "1"); else hideLoading();
        });
    }

    /**
     * Reports the buy event with the recharge id and a JSON object holding id and status. Both
     * branches then hide the dialog and finish the activity.
     */
    private void gotoSuccess(String rechargeId, String rechargeStatus) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("recharge_id", rechargeId);
        jsonObject.addProperty("recharge_status", rechargeStatus);
        ReportHelper.report(ReportHelper.buildBuyEvent("buy", mActivity.getLocalClassName(),
                rechargeId, jsonObject));
        // A book purchase with status "1" posts novel_book_buy. Every other case opens the
        // purchase result web page, with the order id and status as query parameters.
        if (buyBook && "1".equals(rechargeStatus)) {
            EventBus.getDefault().post(new Payload("novel_book_buy"));
            hideLoading();
            mActivity.finish();
        } else {
            String baseUrl = AppConfig.webBaseUrl;
            RouterUtils.gotoWebPage(mActivity, baseUrl +"/store/PurchaseResult?orderId=" + rechargeId + "&status=" + rechargeStatus, "Push");
            hideLoading();
            mActivity.finish();
        }
    }

    /**
     * Replaces the list contents and the currency. If the adapter already exists it is refreshed
     * now; otherwise initView picks up both. A null list makes addAll throw after the old contents
     * are already cleared.
     */
    public void setData(List<SearchResultBean.BookInfoBean> data, String currency) {
        storeList.clear();
        storeList.addAll(data);
        this.currency = currency;
        if (storeGpAdapter != null) {
            storeGpAdapter.setCurrency(currency);
            storeGpAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
