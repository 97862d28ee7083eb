/*
 * Reads the words a player typed and starts GamePlay with them unchanged. If the text holds no
 * ASCII letter, it shows a toast and starts nothing.
 */
package com.example.mangoswordsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player types the words of a game, then plays it.
 */
public class CreateGame extends AppCompatActivity implements View.OnClickListener {
    EditText wordsedit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_game);
        wordsedit = findViewById(R.id.wordsedit);
        findViewById(R.id.playbutton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String words = wordsedit.getText().toString();
        // The pattern must match the whole text, so it holds only when no ASCII letter is present.
        // Both "" and "12 !" toast, while "kiwi" goes on. GamePlay keeps only letter runs, so any
        // text that passes yields at least one word.
        if (words.matches("[^A-Za-z]*")) { // no word in it
            Toast.makeText(getApplicationContext(), "You must type some words!", Toast.LENGTH_LONG).show();
        }
        else {
            startActivity(new Intent(this, GamePlay.class).putExtra(GamePlay.WORDS, words));
        }
    }
}
