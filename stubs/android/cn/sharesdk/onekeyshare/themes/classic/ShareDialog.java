package cn.sharesdk.onekeyshare.themes.classic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the share dialog of ShareSDK's OnekeyShare module (see cn.sharesdk.framework.ShareSDK):
 * a grid of the share targets, each item a map whose "ItemText" is the target's label.
 */
public class ShareDialog extends Dialog {
    private final GridView grid;

    public ShareDialog(Context context) {
        super(context);
        setTitle("分享到");
        List<Map<String, Object>> items = new ArrayList<>();
        for (String target : new String[]{"微信好友", "朋友圈"}) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("ItemText", target);
            items.add(item);
        }
        grid = new GridView(context);
        grid.setNumColumns(2);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new SimpleAdapter(context, items, android.R.layout.simple_list_item_1,
                new String[]{"ItemText"}, new int[]{android.R.id.text1}));
        setContentView(grid);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        grid.setOnItemClickListener(listener);
    }
}
