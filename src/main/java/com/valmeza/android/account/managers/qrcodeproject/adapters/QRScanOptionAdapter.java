/*
 * Shows a list of scan options as one-line text rows in a RecyclerView. A tap on a row whose
 * option id is 1 starts QRCodeScannerActivity for a result with request code 1. MyViewHolder is an
 * inner, non-static class, so its click handler reads the adapter's list and context directly. The
 * context must be an Activity, because the click handler casts it to start the scanner.
 */
package com.valmeza.android.account.managers.qrcodeproject.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.valmeza.android.account.managers.qrcodeproject.activities.QRCodeScannerActivity;
import com.valmeza.android.account.managers.qrcodeproject.models.QRScanOptionModel;

import java.util.ArrayList;

public class QRScanOptionAdapter extends RecyclerView.Adapter<QRScanOptionAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, so later changes by the caller show up only after the
     * adapter is notified.
     */
    public ArrayList<QRScanOptionModel> scanOptionList;
    public Context context;

    public QRScanOptionAdapter(ArrayList<QRScanOptionModel> scanOptionModel, Context context) {
        this.scanOptionList = scanOptionModel;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return scanOptionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QRScanOptionAdapter.MyViewHolder holder, int position) {
        // The position comes from RecyclerView, which keeps it within 0..getItemCount()-1 for the
        // current list.
        QRScanOptionModel optionModel = scanOptionList.get(position);
        holder.optionText.setText(optionModel.getOptionName());

    }

    @Override
    @NonNull
    public QRScanOptionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.qr_scan_option_item, parent, false);

        return new QRScanOptionAdapter.MyViewHolder(itemView);
    }

    /**
     * Clicks are resolved here rather than in onBindViewHolder, so each holder reads its option at
     * tap time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView optionText;
        public View rowView;

        public MyViewHolder(View view) {
            super(view);
            this.rowView = view;
            optionText = (TextView) view.findViewById(ViewIds.scanOptionText);
            // Both the text and the whole row get this listener, and onClick accepts either one,
            // so a tap anywhere on the row behaves the same.
            optionText.setOnClickListener(this);
            rowView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.scanOptionText || v.getId() == rowView.getId()) {
                // The current adapter position is read at click time rather than stored at bind
                // time, so the option still matches if rows moved after binding.
                QRScanOptionModel qrScanOptionModel = scanOptionList.get(getAdapterPosition());
                int id = qrScanOptionModel.getOptionId();
                // Only option id 1 has an action; any other id makes the tap do nothing. The
                // result comes back to the hosting Activity's onActivityResult with request code
                // 1.
                if (id == 1) {
                    Intent scannerIntent = new Intent(context, QRCodeScannerActivity.class);
                    ((Activity) context).startActivityForResult(scannerIntent, 1);
                }
                

            }
        }

        private void takeQRcodePicture() {
           
        }
    }
}
