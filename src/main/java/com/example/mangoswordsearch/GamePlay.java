/*
 * Runs one word search. The word text comes from saved preferences, an imported file or the WORDS
 * extra. Each word is placed at random in one of eight directions on a square grid, and the empty
 * cells are filled with random capitals. Two taps on a line's ends find a word in either
 * direction. A found word's letters are kept in lower case in the grid, which drives the yellow
 * highlight. onPause saves the grid and the remaining words, which a resumed run reads back as
 * they were.
 */
package com.example.mangoswordsearch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrabex.boardview.BoardPoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

/**
 * The word search of a new, imported or saved game.
 */
public class GamePlay extends AppCompatActivity implements View.OnClickListener {
    /**
     * The intent extra key for the raw word text that CategoryChoices and CreateGame send.
     */
    public static final String WORDS = "PKG_WORDS";
    // row and column steps of BoardPoint's directions 0 to 7
    static final int[] DR = {0, -1, -1, -1, 0, 1, 1, 1};
    /**
     * Index d gives one step along a direction, for example d = 3 is up one row and right one
     * column.
     */
    static final int[] DC = {-1, -1, 0, 1, 1, 1, 0, -1};

    List<String> words = new ArrayList<>(); // still to find
    /**
     * While words are being placed, 0 marks an empty cell. Placed letters are capitals.
     */
    char[] grid; // row by row, the letters of found words in lower case
    /**
     * The size is at least 10 and grows to the longest word, so every word fits along a row.
     */
    int size = 10;
    Random random = new Random();
    GridLayout board;
    TextView wordlist;
    /**
     * -1 means no letter is marked, otherwise it is a grid index.
     */
    int first = -1; // the first letter tapped

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean resume = getIntent().getBooleanExtra(TitleScreen.RESUME, false);
        String file = getIntent().getStringExtra(TitleScreen.IMPORT);
        // A resume takes precedence, then an import, then the WORDS extra.
        String text = resume ? getPreferences(MODE_PRIVATE).getString("words", "") : file != null ? read(file) : getIntent().getStringExtra(WORDS);
        // Every run of non-letters splits the text, so "mango, kiwi\nplum\n" gives MANGO, KIWI and
        // PLUM. A leading separator gives an empty first token, which is skipped.
        for (String word : text.toUpperCase().split("[^A-Z]+")) {
            if (!word.isEmpty()) words.add(word);
            size = Math.max(size, word.length());
        }
        // Returning before the grid is set leaves it null, so onPause saves nothing and an earlier
        // save is kept.
        if (words.isEmpty()) {
            Toast.makeText(this, resume ? "There is no game to resume!" : "No words in " + file, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        grid = resume ? getPreferences(MODE_PRIVATE).getString("grid", "").toCharArray() : new char[size * size];
        // On a resume the size comes back from the saved grid's length, so 144 letters means a 12
        // by 12 grid.
        size = (int) Math.sqrt(grid.length);
        // The loop walks backwards so remove(i) shifts only entries already tried. Placement is
        // skipped on a resume because the saved grid is complete.
        for (int i = words.size() - 1; i >= 0 && !resume; i--) {
            if (!place(words.get(i))) words.remove(i); // no room: left out
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(board = new GridLayout(this));
        layout.addView(wordlist = new TextView(this));
        setContentView(layout);
        // With size columns, child i sits at row i / size and column i % size. onClick relies on
        // this mapping.
        board.setColumnCount(size);
        for (int i = 0; i < grid.length; i++) {
            // Cells are filled only after all words are placed, so the random letters never block
            // a word.
            if (grid[i] == 0) grid[i] = (char) ('A' + random.nextInt(26));
            TextView cell = new TextView(this);
            cell.setPadding(12, 4, 12, 4);
            cell.setOnClickListener(this);
            board.addView(cell);
        }
        show();
    }

    /**
     * Makes up to 200 random tries of direction and start. A word is written only when every
     * letter fits, and it may cross others where the letters agree. Returns false when all tries
     * fail.
     */
    boolean place(String word) {
        for (int tries = 0; tries < 200; tries++) {
            int d = random.nextInt(8), r = random.nextInt(size), c = random.nextInt(size), i = 0;
            while (i < word.length() && fits(r + i * DR[d], c + i * DC[d], word.charAt(i))) i++;
            if (i == word.length()) {
                for (i = 0; i < word.length(); i++) grid[(r + i * DR[d]) * size + c + i * DC[d]] = word.charAt(i);
                return true;
            }
        }
        return false;
    }

    boolean fits(int r, int c, char letter) {
        // The bounds are checked before the index is computed, so a step off an edge fails instead
        // of wrapping into the next row.
        return r >= 0 && c >= 0 && r < size && c < size && (grid[r * size + c] == 0 || grid[r * size + c] == letter);
    }

    String read(String file) {
        try (Scanner in = new Scanner(new File(getExternalFilesDir(null), "cs460/2021/user01/import/" + file))) {
            // The delimiter "\\A" makes the whole file a single token. An empty file, or a missing
            // one below, gives "", which ends in the "No words" toast.
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
        catch (FileNotFoundException e) {
            return "";
        }
    }

    // A first tap marks a letter; a second finds a word on the line from it, either way.
    @Override
    public void onClick(View v) {
        int at = board.indexOfChild(v);
        // d is -1 when no letter is marked, when the same cell is tapped twice, or when the two
        // cells are not on a line, as for cells 0 and 12 on a 10-wide grid.
        int d = first < 0 ? -1 : new BoardPoint(at / size, at % size).getDirectionFrom(new BoardPoint(first / size, first % size));
        if (d != -1) {
            // The flat index step, for example size + 1 for down-right. Because `at` lies on the
            // line, stepping from first reaches it, and the loop stops one step past it.
            int step = DR[d] * size + DC[d];
            StringBuilder line = new StringBuilder();
            for (int i = first; i != at + step; i += step) line.append(Character.toUpperCase(grid[i]));
            // Letters are read in capitals so that a word crossing an already found one still
            // matches. remove takes one copy only, so a repeated word must be found once per copy.
            if (words.remove(line.toString()) || words.remove(line.reverse().toString())) {
                for (int i = first; i != at + step; i += step) grid[i] = Character.toLowerCase(grid[i]);
                if (words.isEmpty()) Toast.makeText(this, "You found all the words!", Toast.LENGTH_LONG).show();
            }
        }
        // A second tap always clears the mark, whether or not a word was found.
        first = first < 0 ? at : -1;
        show();
    }

    void show() {
        for (int i = 0; i < grid.length; i++) {
            TextView cell = (TextView) board.getChildAt(i);
            cell.setText(String.valueOf(Character.toUpperCase(grid[i])));
            // Cyan marks the first tap, yellow marks the letters of found words.
            cell.setBackgroundColor(i == first ? Color.CYAN : Character.isLowerCase(grid[i]) ? Color.YELLOW : Color.TRANSPARENT);
        }
        wordlist.setText(TextUtils.join("  ", words));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (grid != null) { // saved for Resume
            // Found letters stay in lower case in the saved grid, so a resume shows them
            // highlighted again.
            getPreferences(MODE_PRIVATE).edit().putString("grid", new String(grid)).putString("words", TextUtils.join(" ", words)).apply();
        }
    }
}
