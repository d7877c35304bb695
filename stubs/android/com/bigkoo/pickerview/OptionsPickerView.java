package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

/**
 * Stand-in for Android-PickerView's options picker (its 2.x API), written from this app's calls:
 * one column of options, a title, and a confirm button that reports the checked option.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final TextView title;
    private final RadioGroup options;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(32, 16, 32, 16);
        title = new TextView(context);
        options = new RadioGroup(context);
        // Only a confirm button here, where the library's picker also offers a cancel button.
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            int checked = options.indexOfChild(options.findViewById(options.getCheckedRadioButtonId()));
            dismiss();
            if (listener != null && checked >= 0) listener.onOptionsSelect(checked, 0, 0);
        });
        panel.addView(title);
        panel.addView(options);
        panel.addView(confirm);
        contentContainer = panel;
    }

    public void setPicker(ArrayList<T> items) {
        options.removeAllViews();
        for (T item : items) {
            RadioButton option = new RadioButton(context);
            option.setId(android.view.View.generateViewId());
            option.setText(String.valueOf(item));
            options.addView(option);
        }
        if (!items.isEmpty()) options.check(options.getChildAt(0).getId());
    }

    /** One column that does not wrap around, whatever is asked. */
    public void setCyclic(boolean cyclic) {
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
