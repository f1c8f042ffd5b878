/*
 * A generic RecyclerView adapter that inflates one fixed layout for every row, wraps it in a
 * RecycleHolder, and passes each item to the subclass's convert for binding. The adapter keeps the
 * caller's list reference, so the list size and contents decide what is shown, and the caller must
 * notify the adapter when the list changes. Click handling runs only after a listener is set and a
 * subclass calls setOnListtener on a holder. getItemViewType returns the position, so RecyclerView
 * treats each position as its own view type.
 */
package com.solnelor.yiheshangjia.utils.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecycleCommAdapter <T> extends RecyclerView.Adapter<RecycleHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;
    /**
     * Checked when setOnListtener runs, so setting it after rows are bound does not attach clicks
     * to those rows until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * recycView 的子条目监听事件，但是这里可以通过自己的自行封装监听事件
     *
     */
    public interface OnItemClickListener {
        /**
         * 点击监听
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mOnItemClickListener=listener;
    }

    /**
     * The list is stored as passed; a null list fails at the first getItemCount call.
     */
    public RecycleCommAdapter(Context context, List<T> mDatas, int itemLayoutId){
        this.mContext=context;
        this.mInflater=LayoutInflater.from(mContext);
        this.mDatas=mDatas;
        this.mItemLayoutId=itemLayoutId;
    }


    /**
     * viewholder 需要加载的布局
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to add the view itself.
        View v = mInflater.inflate(mItemLayoutId, parent,false);
        RecycleHolder viewHolder = new RecycleHolder(v);
        return viewHolder;
    }

    /**
     * 绑定数据回调
     * @param holder
     * @param position 条目位置
     */
    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        Log.i("TAG", "来吧1111");
        // Binding relies only on the list item at this position; the holder carries no earlier
        // state of its own.
        convert(holder, mDatas.get(position));
    }

    /**
     * 绑定监听事件
     */
    protected void setOnListtener(final RecyclerView.ViewHolder holder){
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it follows later inserts and removals.
                    int layoutPosition = holder.getPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }
    }

    /**
     * 这个方法必须重写，一般为需要显示的list.size
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void convert(RecycleHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        // Returning the position means a holder is reused only for the same position, and
        // onCreateViewHolder runs again for each new position.
        return position;
    }
}
