/*
 * Shows the channel cards of the CardGroup passed as the navigationEntity extra in a four-column
 * grid. A click only moves the highlight in the adapter and does not navigate.
 */
package com.selvezo.cardlistmodule.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.Card343Adapter;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

// 频道编辑页：列出 extra navigationEntity 中的频道标题，点击的频道高亮
public class NavEditorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_editor);
        // The extra is required: a missing one leaves null here, and getCards below then fails.
        CardGroup navigationEntity = (CardGroup) getIntent().getSerializableExtra("navigationEntity");
        RecyclerView recyclerView = findViewById(R.id.rv_nav_editor);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        Card343Adapter adapter = new Card343Adapter(this, navigationEntity.getCards());
        adapter.setListener((title, position) -> adapter.setClickPosition(position));
        recyclerView.setAdapter(adapter);
    }
}
