package com.fentetia.dyshop.customer.module.slide.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentetia.dyshop.customer.MainActivity;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.utils.SPUtils;

/**
 * One slide of the first-run guide. The last one has an enter button, which records that the
 * guide was seen and opens the main screen.
 */
@SuppressLint("ValidFragment")
public class GuideFragment extends Fragment {
    private int imageRes;
    private boolean isLast;

    public GuideFragment() {
    }

    public GuideFragment(int imageRes, boolean isLast) {
        this.imageRes = imageRes;
        this.isLast = isLast;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(imageRes);
        View enter = view.findViewById(R.id.btn_guide_enter);
        enter.setVisibility(isLast ? View.VISIBLE : View.GONE);
        enter.setOnClickListener(v -> {
            SPUtils.put(getActivity(), Constant.IS_GUIDE, true);
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        });
        return view;
    }
}
