// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper,
// not served by the registries here). A small replacement written from the app's calls: a support-library
// RecyclerView adapter over a list, one layout per row bound by convert(), item and child clicks,
// load-more when the last row is shown, and a load animation for the rows.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    protected List<T> mData;

    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreView;
    private boolean loading;
    private boolean loadMoreEnd;

    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one row. */
    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1) {
            requestLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /** The row's item, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows a new list; paging starts over. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** listener is asked for the next page when the last row of recyclerView is shown. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreView = recyclerView;
    }

    /** The page asked for has been added; the next one may be asked for. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages until setNewData. gone: the app passes true; there is no footer view to hide here. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnd = true;
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loading || loadMoreEnd) {
            return;
        }
        loading = true;
        // Asked after the bind pass, since the listener changes the list.
        loadMoreView.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null && !loadMoreEnd) {
                    loadMoreListener.onLoadMoreRequested();
                } else {
                    loading = false;
                }
            }
        });
    }

    /** Rows come in with type 1 fade, 2 scale, 3 from the bottom, 4 from the left, 5 from the right. */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** firstOnly false: a row animates each time it is shown, not only the first time. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (animationType == 0 || (firstOnly && position <= lastAnimatedPosition)) {
            return;
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        View view = holder.itemView;
        View parent = (View) view.getParent();
        Animator animator;
        switch (animationType) {
            case 2:
                animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
                break;
            case 3:
                animator = ObjectAnimator.ofFloat(view, "translationY", parent.getHeight(), 0);
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view, "translationX", -parent.getWidth(), 0);
                break;
            case 5:
                animator = ObjectAnimator.ofFloat(view, "translationX", parent.getWidth(), 0);
                break;
            default:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
        }
        animator.setDuration(300);
        animator.start();
    }
}
