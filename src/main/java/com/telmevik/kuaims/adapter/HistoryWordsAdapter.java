/*
 * Reuses SingleTextAdapter with a one-word-per-row layout for history words.
 */
package com.telmevik.kuaims.adapter;

import android.content.Context;

import com.telmevik.kuaims.R;

import java.util.List;

/**
 * 搜索历史词列表适配器：与热门词相同，只是一词一行
 */
public class HistoryWordsAdapter extends SingleTextAdapter {

    public HistoryWordsAdapter(Context ct, List<String> data) {
        super(ct, data, R.layout.listview_history_words);
    }
}
