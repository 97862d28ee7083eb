/*
 * Shows the list of word categories. A tap on a row starts GamePlay with that category's words,
 * taken from a second string array at the same position.
 */
package com.example.mangoswordsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the categories; a tap on one starts a game of its words.
 */
public class CategoryChoices extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // Rows are the entries of R.array.categories, in order, so a row's position is its index
        // in that array.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.categories)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lookup is by position alone, so category_words must hold each category's words at
        // the same index as R.array.categories. A shorter array throws here on the tap.
        String[] words = getResources().getStringArray(R.array.category_words);
        startActivity(new Intent(this, GamePlay.class).putExtra(GamePlay.WORDS, words[position]));
    }
}
