/*
 * Loads the country list through the presenter, which calls back showCountrySuccess; the result
 * goes into all, and shown holds the entries of all whose name contains the current search text.
 * The adapter draws shown, and the search box re-filters on every keystroke. The side index
 * scrolls to the first entry of shown whose index letter matches the touched letter. Tapping a row
 * ends the activity with RESULT_OK.
 */
package com.velvelor.aihealthapp.app.ui.login.country;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.CircleTextView;
import com.velvelor.aihealthapp.app.views.MySlideView;
import com.velvelor.aihealthapp.modle.bean.CounterData;
import com.velvelor.aihealthapp.utils.ClearEditText;

import java.util.ArrayList;

import butterknife.BindView;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Country picker: lists the server's countries (common/countries), filters them by the search text
 * and returns the chosen one to the caller (extras "name" and "code").
 */
public class CountryActivity extends BaseActivity<CountryPreenter> implements CountryContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.country_layout)
    LinearLayout country_layout;
    @BindView(R.id.et_country)
    ClearEditText et_country;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.my_slide_view)
    MySlideView mySlideView;
    @BindView(R.id.my_circle_view)
    CircleTextView circleTxt;
    @BindView(R.id.rv_sticky_example)
    RecyclerView recyclerView;

    /**
     * The presenter receives this view in attachView and is released in detachView.
     */
    private CountryPreenter presenter = new CountryPreenter();
    /**
     * all holds the last server list; filter rebuilds shown from it, and the adapter and the index
     * scroll both read shown.
     */
    private final ArrayList<CounterData> all = new ArrayList<>();
    private final ArrayList<CounterData> shown = new ArrayList<>();

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        presenter.detachView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CountryAdapter());
        // The index letter under the finger: the list goes to the first country under it, the circle shows it.
        mySlideView.setOnTouchListener((v, event) -> {
            // Maps the touch height onto 26 equal bands: on a 520 px tall index, y = 130 gives
            // 130*26/520 = 6.5, truncated to 6, which is letter G. Touches above or below the view
            // are clamped to A or Z.
            String letter = String.valueOf((char) ('A' + Math.max(0, Math.min(25, (int) (event.getY() * 26 / v.getHeight())))));
            circleTxt.setText(letter);
            boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            // The circle shows while the finger is down and hides on release or cancel.
            circleTxt.setVisibility(up ? View.GONE : View.VISIBLE);
            // Finds the first row with that letter; if none matches, the list stays where it is.
            // Only rows in shown count, so an active search narrows the targets.
            for (int i = 0; i < shown.size(); i++) {
                if (letter.equals(letterOf(shown.get(i).getName()))) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
            // Returning true consumes the gesture, so the index keeps receiving move events after
            // the down.
            return true;
        });
        et_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        ApiService apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The result comes back through showCountrySuccess or showCountryFail.
        presenter.postCountry(apiService, ApiConstants.getCurrentLanguage());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                tv_search.setVisibility(View.GONE);
                country_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancle:
                // Clearing the text fires the watcher, which filters with an empty string and so
                // restores the full list.
                et_country.setText("");
                country_layout.setVisibility(View.GONE);
                tv_search.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** The letter a country is indexed under: the pinyin initial of a Chinese name, else its first letter. */
    private static String letterOf(String name) {
        // pinyin4j returns null for a character that is not Chinese, so Latin names fall back to
        // their own first letter. For a Chinese character the first reading is used, and its first
        // letter is the initial. The name must be non-empty.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        return String.valueOf(pinyin != null ? pinyin[0].charAt(0) : name.charAt(0)).toUpperCase();
    }

    private void filter(String text) {
        shown.clear();
        for (CounterData data : all) {
            // Case-sensitive substring match; an empty text matches every entry.
            if (String.valueOf(data.getName()).contains(text)) shown.add(data);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showCountrySuccess(ArrayList<CounterData> linkList) {
        all.clear();
        if (linkList != null) all.addAll(linkList);
        // A null list is treated as empty, and the current search text is reapplied so text typed
        // before loading still filters the result.
        filter(et_country.getText().toString().trim());
    }

    @Override
    public void showCountryFail(String msg) {
    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder
            // relies on.
            View item = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A row reads the name, two spaces, a plus sign and the code; code 86, for example,
            // ends the row with "+86".
            CounterData data = shown.get(position);
            ((TextView) holder.itemView).setText(data.getName() + "  +" + data.getCode());
            // The listener is replaced on every bind, so it always reports the country now in that
            // row.
            holder.itemView.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("name", data.getName()).putExtra("code", data.getCode()));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
