/*
 * Shows a string array as a tappable list in a dialog pinned to the bottom of the screen, full
 * width and as tall as its content. The inner adapter draws one text row per entry and colors the
 * row at mDefaultSelectionPosition with the app color. A tap moves that position, redraws the
 * list, and shortly after passes the tapped index to the IDialogCallback. Views exist only after
 * onCreate inflates the layout, so the list is wired up there.
 */
package cn.com.elrotor.mobile.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.util.IDialogCallback;

public class CustomDialog extends Dialog {

    private Context mContext;
    private ListView mListView;
    private String[] array;
    private CustomDialogAdapter adapter;
    private IDialogCallback listener;

    /**
     * Index of the highlighted row; 0 highlights the first entry by default, and a value outside 0
     * to array.length - 1, such as -1, highlights none.
     */
    private int mDefaultSelectionPosition = 0;

    /**
     * The array must be non-null, since the adapter reads its length and entries; tapping outside
     * the dialog cancels it.
     */
    public CustomDialog(Context context, String[] array, IDialogCallback listener) {
        super(context, R.style.custom_dialog);
        this.setCanceledOnTouchOutside(true);
        this.mContext = context;
        this.array = array;
        this.listener = listener;
    }

    public CustomDialog(Context context, String[] array, IDialogCallback listener, int mDefaultSelectionPosition) {
        super(context, R.style.custom_dialog);
        this.setCanceledOnTouchOutside(true);
        this.mContext = context;
        this.array = array;
        this.listener = listener;
        this.mDefaultSelectionPosition = mDefaultSelectionPosition;
    }

    /**
     * Must run after setContentView, because the list is looked up in the inflated content view.
     */
    private void initWidget() {
        mListView = (ListView) findViewById(R.id.custom_dialog_list);
        adapter = new CustomDialogAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        initWidget();
    }

    private class CustomDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Object getItem(int position) {
            return array[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view is inflated and its TextView cached in a Holder tag
            // only when convertView is null.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.custom_dialog_item_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvName.setText(array[position]);
            // Both branches set the color, because a recycled view keeps whatever color its
            // earlier row had.
            if (position == mDefaultSelectionPosition) {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.appColor));
            } else {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            }

            return convertView;
        }

        private class Holder {
            private TextView tvName;
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            // The tapped index is stored first so notifyDataSetChanged redraws with the new row
            // highlighted and the previous one back to the normal color.
            mDefaultSelectionPosition = position;
            adapter.notifyDataSetChanged();
            // Each delayed callback reports the row that was tapped.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms after the tap, posted on the tapped row's view; with a null
                    // listener a tap only moves the highlight.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            }, 100);
        }
    };
}
