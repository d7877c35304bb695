package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's quick adapter (its 1.x API), written from this
 * app's calls: one row layout bound by convert, an empty view, footer views, a loading row that
 * asks the listener for the next page when it comes into view, and row and child clicks.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;
    public static final int SLIDEIN_BOTTOM = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private int mPageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;
    private RequestLoadMoreListener mLoadMoreListener;
    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** Shows a new first page; load-more starts again and the footers go. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mNextLoadEnable = true;
            mFooterLayout = null;
        }
        mLoadingMore = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Load-more asks for pages while enabled and the list holds at least pageSize rows. */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mNextLoadEnable = enable;
        notifyDataSetChanged();
    }

    public void openLoadMore(boolean enable) {
        mNextLoadEnable = enable;
        notifyDataSetChanged();
    }

    /** The page asked for is done; isNextLoad says whether another may follow. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** Appends the page asked for to the shown rows. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() != null) ((ViewGroup) footer.getParent()).removeView(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /** Rows slide in from the bottom the first time they show (type 3). */
    public void openLoadAnimation(int animationType) {
        // Any other type shows rows unanimated here, while the library also fades, scales or
        // slides them in from the side.
        mAnimationType = animationType;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        mChildClickListener = listener;
    }

    private boolean showsLoading() {
        return mNextLoadEnable && mLoadMoreListener != null && mData.size() > 0 && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty() && mEmptyView != null) return 1;
        return mData.size() + (showsLoading() ? 1 : 0) + (mFooterLayout != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty() && mEmptyView != null) return TYPE_EMPTY;
        if (position < mData.size()) return TYPE_ROW;
        if (position == mData.size() && showsLoading()) return TYPE_LOADING;
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            view = wrap(mEmptyView, parent);
        } else if (viewType == TYPE_FOOTER) {
            view = wrap(mFooterLayout, parent);
        } else if (viewType == TYPE_LOADING) {
            view = wrap(new ProgressBar(parent.getContext()), parent);
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        final BaseViewHolder holder = new BaseViewHolder(view);
        if (viewType == TYPE_ROW) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
        return holder;
    }

    /** A holder for a view that the adapter does not own the layout of. */
    private static View wrap(View view, ViewGroup parent) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view);
        return frame;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ROW) {
            convert(holder, mData.get(position));
            if (mAnimationType == SLIDEIN_BOTTOM && position > mLastAnimatedPosition) {
                mLastAnimatedPosition = position;
                View view = holder.itemView;
                ObjectAnimator.ofFloat(view, "translationY", view.getResources().getDisplayMetrics().heightPixels / 4f, 0)
                        .setDuration(300).start();
            }
        } else if (type == TYPE_LOADING && !mLoadingMore) {
            mLoadingMore = true;
            // Asked after the layout pass that showed the loading row.
            new Handler(Looper.getMainLooper()).post(() -> mLoadMoreListener.onLoadMoreRequested());
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Handed to BaseViewHolder.setOnClickListener, which stores the row's position in it. */
    public class OnItemChildClickListener implements View.OnClickListener {
        public int position;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null) {
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position);
            }
        }
    }
}
