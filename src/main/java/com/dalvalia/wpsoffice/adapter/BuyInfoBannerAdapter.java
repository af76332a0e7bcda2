/*
 * Binds each BuyMode in the list to one text row of the purchase ticker banner. Banner asks
 * onCreateHolder for rows and passes each page's item to onBindView, which fills the row's one
 * TextView from a format string.
 */
package com.dalvalia.wpsoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.mode.BuyMode;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The home page purchase ticker: one line per recent purchase, "who 购买了 what  when".
 */
public class BuyInfoBannerAdapter extends BannerAdapter<BuyMode, BuyInfoBannerAdapter.BuyInfoHolder> {
    /**
     * Used both to inflate rows and to read the string resource.
     */
    private final Context context;

    public BuyInfoBannerAdapter(Context context, List<BuyMode> buyList) {
        super(buyList);
        this.context = context;
    }

    @Override
    public BuyInfoHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row fills the banner (match_parent both ways), as Banner's pager requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_info, parent, false);
        return new BuyInfoHolder(view);
    }

    @Override
    public void onBindView(BuyInfoHolder holder, BuyMode buyMode, int position, int size) {
        // Name, product and time fill the buy_info_line placeholders in that order, so the
        // resource must follow this order; position and size play no part in the text.
        holder.tvBuyInfo.setText(context.getString(R.string.buy_info_line,
                buyMode.getName(), buyMode.getProduct(), buyMode.getTime()));
    }

    public static class BuyInfoHolder extends RecyclerView.ViewHolder {
        final TextView tvBuyInfo;

        BuyInfoHolder(View view) {
            super(view);
            tvBuyInfo = view.findViewById(R.id.tv_buy_info);
        }
    }
}
