/*
 * Drives the goods search screen: keyword entry, a tag list of hot keywords fetched by
 * HotSearchPresenter, and a tag list of past keywords kept as SearchHistoryInfo rows in a local
 * database. Hot keywords arrive once through hothSuccess after onCreate starts the request.
 * History is reloaded on every onResume and after the history is cleared. Every search path opens
 * SearchGoodsResultActivity with the keyword under "data_key". The search button and hot tags also
 * record the keyword, but history tags do not.
 */
package com.fentetia.dyshop.customer.module.purchase.search.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.db.DbHelper;
import com.fentetia.dyshop.customer.model.domain.SearchHistoryInfo;
import com.fentetia.dyshop.customer.module.purchase.search.adapter.SearchTagAdapter;
import com.fentetia.dyshop.customer.module.purchase.search.presenter.HotSearchPresenter;
import com.fentetia.dyshop.customer.module.purchase.search.presenter.inf.HotSearchPresenterCallBack;
import com.fentetia.dyshop.customer.ui.ClearEditText;
import com.fentetia.dyshop.customer.ui.flow.FlowTagLayout;
import com.fentetia.dyshop.customer.utils.KeyBoardUtils;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

public class SearchGoodsActivity extends BaseActivity implements HotSearchPresenterCallBack {

    @Bind(R.id.et_search_content)
    ClearEditText etSearchContent;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_search_hot)
    FlowTagLayout rlSearchHot;
    @Bind(R.id.rl_search_history)
    FlowTagLayout rlSearchHistory;
    @Bind(R.id.iv_delete_history)
    ImageView ivDeleteHistory;

    /**
     * historySearch backs the history tags by position, and strHistory holds the same keys for
     * duplicate checks; both are rebuilt only in getHistoryData.
     */
    private String[] historySearch;
    private String[] hotSearch;
    private HotSearchPresenter presenter;
    private DbManager dbManager;
    SearchTagAdapter hotSerachAdapter;
    private List<String> strHistory;
    private SearchTagAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        // Window enter transitions exist only from API 21, so older devices open without the
        // one-second fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(1000);
            getWindow().setEnterTransition(fade);
        }
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initThemToolbar();
        presenter = new HotSearchPresenter(this);
        // The hot-keyword result comes back through hothSuccess; dbManager is assigned just after
        // this, before onResume first reads history.
        presenter.getHostSerach();
        dbManager = DbHelper.getDb();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtils.foucsString(etSearchContent);
        // Reloading here picks up keywords saved just before the result screen opened, so the
        // history is current when the user returns.
        getHistoryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            dbManager.close();
        } catch (IOException e) {

        }
    }

    private void initThemToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_09_back);
        mToolbar.setNavigationOnClickListener(v -> {
            mAppManager.removeOnStartActivity(mActivity);
            finish();
            slideLeftOut();
            KeyBoardUtils.closeKeybord(etSearchContent, mActivity);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a fresh adapter over the current historySearch array; the click handler reads the
     * field at click time, which matches the adapter because both are replaced together here.
     */
    private void initHistory() {
        historyAdapter = new SearchTagAdapter(mActivity, historySearch);
        rlSearchHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        rlSearchHistory.setOnTagClickListener((parent, view, position) -> {
            etSearchContent.setText(historySearch[position]);
            Intent intent = new Intent(mActivity, SearchGoodsResultActivity.class);
            intent.putExtra("data_key", historySearch[position]);
            startActivity(intent);
            slideRightIn();
        });
    }

    private void initHotSearch() {
        hotSerachAdapter = new SearchTagAdapter(mActivity, hotSearch);
        rlSearchHot.setAdapter(hotSerachAdapter);
        hotSerachAdapter.notifyDataSetChanged();
        rlSearchHot.setOnTagClickListener((parent, view, position) -> {
            etSearchContent.setText(hotSearch[position]);
            Intent intent = new Intent(mActivity, SearchGoodsResultActivity.class);
            intent.putExtra("data_key", hotSearch[position]);
            // Hot tags are saved to history before navigating, unlike history tags, which are
            // already stored.
            saveKeyWord(hotSearch[position]);
            startActivity(intent);
            slideRightIn();
        });
    }

    @Override
    public void loginRefresh() {

    }

    private void getHistoryData() {
        try {
            // If findAll throws, historySearch and strHistory keep their previous values, yet the
            // finally block still rebuilds the tags from them.
            List<SearchHistoryInfo> historyInfoList = dbManager.findAll(SearchHistoryInfo.class);
            strHistory = new ArrayList<>();
            if (historyInfoList != null) {
                historySearch = new String[historyInfoList.size()];
                for (int i = 0; i < historyInfoList.size(); i++) {
                    historySearch[i] = historyInfoList.get(i).getKey();
                    strHistory.add(historyInfoList.get(i).getKey());
                }
            } else {
                // A null result becomes an empty array, so the history tag list is emptied rather
                // than left showing old keys.
                historySearch = new String[]{};
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            initHistory();
        }
    }

    private void saveKeyWord(String key) {
        SearchHistoryInfo historyInfo = new SearchHistoryInfo(key);
        try {
            // historySearch is null only if history has never loaded, and in that case the key is
            // saved with no duplicate check; otherwise a key already in strHistory is skipped.
            // strHistory is not updated after a save, so the check only sees rows present at the
            // last reload.
            if (historySearch == null) {
                dbManager.save(historyInfo);
            } else {
                if (strHistory.contains(key)){

                }else {
                    dbManager.save(historyInfo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("保存失败");
        }
    }

    @Override
    public void hothSuccess(String[] hotSerachInfos) {
        this.hotSearch = hotSerachInfos;
        initHotSearch();
    }

    @Override
    public void loginOut() {

    }

    @Override
    public void fial(String fialMsg) {

    }

    @Override
    public void complete(String completeMsg) {

    }

    @OnClick({R.id.tv_search, R.id.iv_delete_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String key = etSearchContent.getText().toString();
                // Keys shorter than two characters are refused: "a" shakes the field and shows a
                // toast, while "ab" goes through.
                if (StringUtil.isEmpty(key) || key.length() < 2) {
                    showToast("关键字大于两个字才能搜索");
                    etSearchContent.setShakeAnimation();
                } else {
                    etSearchContent.setText(key);
                    saveKeyWord(key);
                    Intent intent = new Intent(mActivity, SearchGoodsResultActivity.class);
                    intent.putExtra("data_key", key);
                    startActivity(intent);
                    slideRightIn();
                }
                break;
            case R.id.iv_delete_history:
                try {
                    // Dropping the whole table clears every saved keyword; the reload in the
                    // finally block then runs even if the drop fails.
                    dbManager.dropTable(SearchHistoryInfo.class);
                    showToast("清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    getHistoryData();
                }
                break;
        }
    }
}
