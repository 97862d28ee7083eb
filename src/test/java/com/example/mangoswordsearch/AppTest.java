/*
 * Robolectric tests of each screen. They check the title screen buttons and help toggle, the
 * intents sent from categories and created games, finding the words of an imported file, restoring
 * a paused game, and the numbering of BoardPoint directions.
 */
package com.example.mangoswordsearch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenrabex.boardview.BoardPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Idling the main looper runs any posted work before reading the next started intent. The
     * result is null when the click started nothing.
     */
    Intent tap(Activity activity, int view) {
        activity.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    ActivityController<GamePlay> play(String key, String words) {
        // A null word list means a resume: RESUME is true exactly then, and the extra is empty.
        // setup() drives the activity through create, start and resume.
        return Robolectric.buildActivity(GamePlay.class, new Intent().putExtra(key, words).putExtra(TitleScreen.RESUME, words == null)).setup();
    }

    // taps the word's first and last letter; the words of a test share no letter, so none crosses another
    void find(GamePlay game, String word) {
        int n = game.size, k = word.length() - 1;
        // Scans every cell and direction, encoded as at = (r * n + c) * 8 + d. For n = 10, at =
        // 253 gives r = 3, c = 1, d = 5. The test relies on fits, which matches only capitals, so
        // letters already found never count.
        for (int at = 0; at < n * n * 8; at++) {
            int r = at / 8 / n, c = at / 8 % n, dr = GamePlay.DR[at % 8], dc = GamePlay.DC[at % 8], i = 0;
            while (i <= k && game.fits(r + i * dr, c + i * dc, word.charAt(i))) i++;
            if (i > k) {
                // One tap on the first letter and one on the last is enough for GamePlay. If no
                // match is found, nothing is clicked.
                game.board.getChildAt(r * n + c).performClick();
                game.board.getChildAt((r + k * dr) * n + c + k * dc).performClick();
                return;
            }
        }
    }

    @Test
    public void titleScreenTogglesHelpAndStartsItsScreens() {
        TitleScreen title = Robolectric.setupActivity(TitleScreen.class);
        assertEquals(".CategoryChoices", tap(title, R.id.startbutton).getComponent().getShortClassName());
        assertEquals(".CreateGame", tap(title, R.id.creategamebutton).getComponent().getShortClassName());
        // A blank file name starts nothing and only shows the toast.
        assertNull(tap(title, R.id.importbutton));
        assertTrue(getTextOfLatestToast().startsWith("You must enter a file name"));
        ((EditText) title.findViewById(R.id.filenameedit)).setText("fruit.txt");
        assertEquals("fruit.txt", tap(title, R.id.importbutton).getStringExtra(TitleScreen.IMPORT));
        tap(title, R.id.floatinghelpbutton);
        assertTrue(title.fragmenthelp.isVisible());
        tap(title, R.id.floatinghelpbutton);
        assertTrue(title.fragmenthelp.isHidden());
        // The resume button starts a game flagged RESUME and closes the title screen.
        assertTrue(tap(title, R.id.resumebutton).getBooleanExtra(TitleScreen.RESUME, false));
        assertTrue(title.isFinishing());
    }

    @Test
    public void categoryAndCreateGameStartGamesOfTheirWords() {
        CategoryChoices choices = Robolectric.setupActivity(CategoryChoices.class);
        ((ListView) shadowOf(choices).getContentView()).performItemClick(null, 1, 1);
        assertEquals("TIGER ZEBRA MONKEY PARROT", shadowOf(choices).getNextStartedActivity().getStringExtra(GamePlay.WORDS));
        CreateGame create = Robolectric.setupActivity(CreateGame.class);
        // The empty edit text has no letters, so no game starts.
        assertNull(tap(create, R.id.playbutton));
        assertEquals("You must type some words!", getTextOfLatestToast());
        create.wordsedit.setText("kiwi lime");
        // The text goes out as typed, and upper-casing is left to GamePlay.
        assertEquals("kiwi lime", tap(create, R.id.playbutton).getStringExtra(GamePlay.WORDS));
    }

    @Test
    public void importedWordsAreFoundByTheirFirstAndLastLetters() throws Exception {
        // With no file yet, read returns "", so the game finishes with the file named in the
        // toast.
        GamePlay missing = play(TitleScreen.IMPORT, "fruit.txt").get();
        assertTrue(missing.isFinishing());
        assertEquals("No words in fruit.txt", getTextOfLatestToast());
        // The same folder, under the external files directory, that GamePlay.read opens.
        File folder = new File(missing.getExternalFilesDir(null), "cs460/2021/user01/import");
        folder.mkdirs();
        Files.write(new File(folder, "fruit.txt").toPath(), "mango, kiwi\nplum\n".getBytes());
        GamePlay game = play(TitleScreen.IMPORT, "fruit.txt").get();
        // Cells 0 then 12 are not on a line, and 0 then 1 spell no word. After an even number of
        // taps no letter stays marked.
        for (int cell : new int[] {0, 12, 0, 1}) game.board.getChildAt(cell).performClick(); // no line, no word
        assertEquals("[MANGO, KIWI, PLUM]", game.words.toString());
        assertEquals(-1, game.first);
        // Passing the reversed spelling makes the taps go from KIWI's last letter to its first,
        // which exercises the reversed match.
        find(game, "IWIK"); // KIWI from its last letter
        find(game, "MANGO");
        find(game, "PLUM");
        assertTrue(game.words.isEmpty());
        assertEquals("You found all the words!", getTextOfLatestToast());
    }

    @Test
    public void resumeBringsBackThePausedGame() {
        // Nothing has been saved yet in this test, so there is nothing to resume.
        assertTrue(play(TitleScreen.RESUME, null).get().isFinishing());
        assertEquals("There is no game to resume!", getTextOfLatestToast());
        ActivityController<GamePlay> paused = play(GamePlay.WORDS, "mango kiwi plum");
        find(paused.get(), "KIWI");
        // pause() runs onPause, which saves the grid and the remaining words.
        String letters = new String(paused.pause().get().grid);
        // getPreferences is keyed by the activity class, so the new GamePlay reads what the paused
        // one saved.
        GamePlay game = play(TitleScreen.RESUME, null).get();
        assertEquals("[MANGO, PLUM]", game.words.toString());
        assertEquals(letters, new String(game.grid));
    }

    @Test
    public void directionsRunClockwiseFromLeft() {
        BoardPoint start = new BoardPoint(5, 5);
        // Each end lies three cells from (5, 5), clockwise from the left. The start itself and (3,
        // 4), which is off every line, must both give -1.
        int[][] ends = {{5, 2}, {2, 2}, {2, 5}, {2, 8}, {5, 8}, {8, 8}, {8, 5}, {8, 2}, {5, 5}, {3, 4}};
        for (int d = 0; d < ends.length; d++) {
            assertEquals(d < 8 ? d : -1, new BoardPoint(ends[d][0], ends[d][1]).getDirectionFrom(start));
        }
    }
}
