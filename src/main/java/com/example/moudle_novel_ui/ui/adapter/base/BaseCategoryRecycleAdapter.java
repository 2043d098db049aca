/*
 * Provides a generic RecyclerView adapter shell that keeps the hosting Activity for subclasses. As
 * written, it creates no view holders, binds nothing and reports zero items.
 */
package com.example.moudle_novel_ui.ui.adapter.base;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseCategoryRecycleAdapter<T> extends RecyclerView.Adapter {
    protected Activity context;
    public BaseCategoryRecycleAdapter(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
    /**
     * Takes a new content value of type T. Here it only writes a debug log and changes no item
     * data.
     */
    public void updateContent(T t){
        Log.d("dove_data","updateContent------");
    }
}
