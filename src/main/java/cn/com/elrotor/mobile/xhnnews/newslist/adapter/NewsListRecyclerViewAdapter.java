/*
 * Renders NewsListItemViewModel rows. getItemViewType maps each item to one of four layouts, and
 * onCreateViewHolder inflates that layout and wires a click that opens the item's router.
 * onBindViewHolder sets the view model. The list belongs to the caller and is read live, so the
 * caller must notify after changing it.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemBinding;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListItemViewModel;

import java.util.List;

/**
 * 新闻列表：按条目样式（News_list.TYPE_*）选择 news_list_item_* 布局，点击打开条目的跳转
 */
public class NewsListRecyclerViewAdapter extends RecyclerView.Adapter<NewsListRecyclerViewAdapter.ViewHolder> {
    /** 下标为 News_list 的 TYPE_TITLE、TYPE_PIC、TYPE_BIG_PIC、TYPE_TUJI */
    private static final int[] LAYOUTS = {R.layout.news_list_item_title_label, R.layout.news_list_item_normal,
            R.layout.news_list_item_big_picture, R.layout.news_list_item_tuji};

    private final List<NewsListItemViewModel> list;

    public NewsListRecyclerViewAdapter(List<NewsListItemViewModel> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        NewsListItemViewModel viewModel = list.get(position);
        // The type comes from the router flags and from whether any picture URL exists, and it
        // must be 0 to 3 because it indexes LAYOUTS.
        return News_list.getFavItemType(viewModel.router.isAtlas, viewModel.router.IsBigPic, viewModel.picUrls.isEmpty() ? 0 : 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LAYOUTS[viewType], parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, so a
                // recycled or moved holder opens the right item. NO_POSITION, seen while a row is
                // being removed, is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    IntentUtil.navigate(v.getContext(), list.get(position).router);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setViewModel(list.get(position));
        // Binding right away keeps a recycled row from showing its previous item until the next
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NewsListItemBinding binding;

        ViewHolder(NewsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
