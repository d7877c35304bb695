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
    private static final String IMAGE_RES = "imageRes";
    private static final String IS_LAST = "isLast";

    public GuideFragment() {
    }

    /** Both values go into the arguments, which a fragment re-created by Android gets back. */
    public GuideFragment(int imageRes, boolean isLast) {
        Bundle args = new Bundle();
        args.putInt(IMAGE_RES, imageRes);
        args.putBoolean(IS_LAST, isLast);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(getArguments().getInt(IMAGE_RES));
        View enter = view.findViewById(R.id.btn_guide_enter);
        enter.setVisibility(getArguments().getBoolean(IS_LAST) ? View.VISIBLE : View.GONE);
        enter.setOnClickListener(v -> {
            SPUtils.put(getActivity(), Constant.IS_GUIDE, true);
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        });
        return view;
    }
}
