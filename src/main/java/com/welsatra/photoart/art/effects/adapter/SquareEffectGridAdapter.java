/*
 * Binds each AppData of the list to an item_effect cell. Image 0 loads the user's photo path
 * through Glide, and any other image is set as a drawable resource. The cell whose id, as text,
 * equals MainActivity's static effectid gets a coloured background, and every other cell is
 * transparent. A click passes the id as text and the cell's current position to
 * MainActivity.getArtImage, then rebinds all cells so the highlight is recomputed.
 */
package com.welsatra.photoart.art.effects.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatra.photoart.art.effects.R;
import com.welsatra.photoart.art.effects.activity.MainActivity;
import com.welsatra.photoart.art.effects.objects.AppData;

import java.util.ArrayList;

/**
 * The effect strip. The ORIGINAL entry (image 0) shows the user's photo; the entry whose id equals
 * MainActivity.effectid is marked, and a tap asks the activity for that effect.
 */
public class SquareEffectGridAdapter extends RecyclerView.Adapter<SquareEffectGridAdapter.ViewHolder> {
    MainActivity activity;
    ArrayList<AppData> appDatas;
    String image;

    public SquareEffectGridAdapter(MainActivity activity, ArrayList<AppData> appDatas, String image) {
        this.activity = activity;
        this.appDatas = appDatas;
        this.image = image;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivEffect;
        TextView tvEffect;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEffect = (ImageView) itemView.findViewById(R.id.ivEffect);
            tvEffect = (TextView) itemView.findViewById(R.id.tvEffect);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppData appData = appDatas.get(position);
        if (appData.getImage() == 0) {
            Glide.with(activity.getApplicationContext()).load(image).into(holder.ivEffect);
        } else {
            // Cancels any photo load still bound to this recycled view, so a late Glide result
            // can't overwrite the resource set next.
            Glide.clear(holder.ivEffect);
            holder.ivEffect.setImageResource(appData.getImage());
        }
        holder.tvEffect.setText(appData.getName());
        // An id of 5 becomes "5" here, so effectid must hold the id as plain decimal text to
        // match.
        holder.itemView.setBackgroundColor(String.valueOf(appData.getId()).equals(MainActivity.effectid) ? Color.parseColor("#00796B") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, because items may
                // have shifted since binding.
                activity.getArtImage(String.valueOf(appData.getId()), holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return appDatas.size();
    }
}
