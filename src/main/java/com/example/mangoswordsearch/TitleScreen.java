package com.example.mangoswordsearch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Title screen that launches new, created, resumed or imported games and toggles the help fragment
 * over a white background.
 */
public class TitleScreen extends AppCompatActivity implements Animation.AnimationListener {
    HelpFragment fragmenthelp = new HelpFragment();
    TextView helper;
    TextView background;
    View frag;
    String file;

    /**
     * Intent extra keys for the GamePlay activity; IMPORT carries the file name and RESUME a
     * boolean flag.
     */
    public static final String IMPORT = "PKG_IMPORT";
    public static final String RESUME = "PKG_RESUME";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_screen);

        /*
         * Set Title Page to Full Screen
         */
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets a swipe show the bars briefly, then hides them again. These
        // flags are set only here, once per create.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        //retrieve Help fragment and text view to change the background color
        helper=findViewById(R.id.helptext);
        frag = findViewById(R.id.fragment2);

        //initial set up so the textview and fragment are invisible - using ADD and Hide basically puts it under the background
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The help fragment is added and hidden in one transaction, so it exists from the start.
        // The first help tap then finds isHidden() true and shows it.
        transaction.add(R.id.fragment2,fragmenthelp);
        transaction.hide(fragmenthelp);
        transaction.commit();

        //if we edit the visibility works, but the background doesn't . . . so change the background color and text color to white for background
        helper.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        // A white background and white text match the hidden state. The help button switches
        // between these and black on holo_blue_bright.
        frag.setBackgroundResource(android.R.color.white);

        // Animation Listener
        ImageView mango = findViewById(R.id.mangoView);
        Animation anime = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Keeps the mango at the last frame of the bounce once it ends.
        anime.setFillAfter(true);
        anime.setAnimationListener(this);
        mango.startAnimation(anime);

        // Reset on every create. It is set only when the import button is tapped.
        file = null;

        /*
          Start>> CategoryChoices
         */
        Button startbtn = findViewById(R.id.startbutton);
        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TitleScreen.this, CategoryChoices.class);
                startActivity(intent);
            }
        });

        /*
          Create Game>> CreateGame
         */
        Button creategamebtn = findViewById(R.id.creategamebutton);
        creategamebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TitleScreen.this, CreateGame.class);
                startActivity(intent);
            }
        });

        /*
          Resume>> GamePlay
         */

        Button resumebtn = findViewById(R.id.resumebutton);
        resumebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // use the intent to let GamePlay know it's a continue
                Intent intent = new Intent(TitleScreen.this, GamePlay.class).putExtra(RESUME,true);
                startActivity(intent);
               finish();//close the title screen so we don't keep playing multiple games without ending one
            }
        });

        /*
          Instructions/Help>> Fragment opens that explains how to play the game
          FloatingActionButton imports from Material design Library
         */
        FloatingActionButton helpbtn = findViewById(R.id.floatinghelpbutton);
        helpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A transaction can be committed only once, so each tap builds a new one.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The animations apply only to show or hide calls made after this, so this call
                // must come first.
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                //if the Help View is hidden show the info fragment
                if(fragmenthelp.isHidden()){
                    transaction.show(fragmenthelp);
                    Log.d("hidden", "Show"); //sanity check hidden is being called
                    helper.setTextColor(ContextCompat.getColor(TitleScreen.this, android.R.color.black)); //change the color of text so it's not white
                    frag.setBackgroundResource(android.R.color.holo_blue_bright); //set the background of our fragment blue
                }
                //else hide the fragment
                else {
                    transaction.hide(fragmenthelp);
                    Log.d("Shown", "Hide");//sanity check shown is being called
                    helper.setTextColor(ContextCompat.getColor(TitleScreen.this, android.R.color.white));//change the color of text back to white
                    frag.setBackgroundResource(android.R.color.white);//set the background of our fragment back to white
                }
                // The commit runs asynchronously, while the colour changes above take effect at
                // once.
                transaction.commit();//tells the app to commit the show/hide of the fragment
            }
        });

        /*
          Import file text
         */
        EditText fileedit = findViewById(R.id.filenameedit);

        /*
          Import File >> GamePlay
         */
        Button importbtn = findViewById(R.id.importbutton);
        importbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //put input file string in the intent & go to the game

                file = fileedit.getText().toString();   //retrieve the text from EditView
                // Only an empty string matches here; a name of only spaces still goes on to
                // GamePlay.
                if(file.matches("")){
                   //don't allow anyone to import without a file name
                    Toast.makeText(getApplicationContext(), "You must enter a file name from cs460/2021/user01/import folder!", Toast.LENGTH_LONG).show();
                }
                else {
                    Intent intent = new Intent(TitleScreen.this, GamePlay.class).putExtra(IMPORT,file);//put input file string in intent
                   startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }

}
