package com.evdero.kidspreschool;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class spelling extends Fragment {
    /**
     * Words to spell. words, shuffledWords and images are parallel: the same index gives the word,
     * its shuffled letters and its picture, with 49 entries each.
     */
    private String[] words={"ant","bag","bat","cat","cry","eat","fax","gun","hat","ice","ill","jar","jet","kid","leg","man","mat","pen","pet","sad","sea","sky","tea","tom","axe","bat","bed","box","cab","dot","hen","hut","ink","joy","mud","old","owl","red","son","tie","car","ear","two","eye","cap","pig","sun","cow","dog"};

    private Button letterButton1, letterButton2, letterButton3,sq;
    /**
     * Each entry holds the letters of the word at the same index in another order, e.g. "tca" for
     * "cat". Every word has exactly three letters.
     */
    private String shuffledWords[]={"nat","abg","bta","tca","ryc","eta","axf","ugn","ath","iec","lil","jra","tje","kdi","elg","mna","amt","enp","pte","asd","ase","syk","eta","otm","xae","atb","ebd","xbo","bca","dto","ehn","htu","nik","joy","mdu","lod","olw","erd","osn","iet","rca","era","tow","eey","pca","pgi","usn","cwo","dgo"};
    private MediaPlayer rightPlayer,wrongPlayer;
    private  String answer;
    private int typedLength;
    private TextView typedLabel,scoreLabel;
    private ImageView imageView;
    private int wordIndex = 0;
    private int score=0;
    private Integer[] images={R.drawable.ant,R.drawable.spbag,R.drawable.spbat,R.drawable.cat,R.drawable.spcry,R.drawable.speat,R.drawable.spfax,R.drawable.spgun,R.drawable.htt,R.drawable.spice,R.drawable.spill,R.drawable.spjar,R.drawable.spjet,R.drawable.spkid,R.drawable.leg,R.drawable.men,R.drawable.mat,R.drawable.pen,R.drawable.sppet,R.drawable.spsad,R.drawable.spsea,R.drawable.spsky,R.drawable.sptea,R.drawable.tom,R.drawable.spaxe,R.drawable.spbatt,R.drawable.spbed,R.drawable.spbox,R.drawable.spcab,R.drawable.spdot,R.drawable.sphen,R.drawable.sphut,R.drawable.spink,R.drawable.spjoy,R.drawable.spmud,R.drawable.spold,R.drawable.spowl,R.drawable.red,R.drawable.spson,R.drawable.sptie,R.drawable.greencr,R.drawable.ear,R.drawable.num2,R.drawable.eye,R.drawable.htt,R.drawable.pig,R.drawable.p1sun,R.drawable.cow,R.drawable.dog};
    private String typed="";


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_spelling, container, false);
        MainActivity.toolbar.setTitle("Spellings");
        imageView=view.findViewById(R.id.imageView);
        letterButton1=view.findViewById(R.id.button6);
        letterButton2=view.findViewById(R.id.button7);
        letterButton3=view.findViewById(R.id.button8);
        typedLabel=view.findViewById(R.id.textView2);
        scoreLabel=view.findViewById(R.id.textView3);

        rightPlayer=MediaPlayer.create(view.getContext(),R.raw.right);
        wrongPlayer=MediaPlayer.create(view.getContext(),R.raw.wrong);

        nextWord();

       letterButton1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               addLetter(view);
           }
       });
        letterButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                addLetter(view1);
            }
        });
        letterButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {

                addLetter(view2);
            }
        });

      return  view;
    }

    @Override
    public void onDestroyView() {
        rightPlayer.release();
        wrongPlayer.release();
        super.onDestroyView();
    }
    /**
     * Loads a new word. answer holds it and the three buttons show shuffledWords[wordIndex] one
     * letter each, e.g. t, c, a for "cat".
     */
    private void nextWord(){
        wordIndex= randomBox();
        imageView.setImageResource(images[wordIndex]);
        String letters=shuffledWords[wordIndex];
        answer=words[wordIndex];
        letterButton1.setText(String.valueOf(letters.charAt(0)));
        letterButton2.setText(String.valueOf(letters.charAt(1)));
        letterButton3.setText(String.valueOf(letters.charAt(2)));

    }

   private void addLetter(View view){
       // Shows the score before this tap is judged; checkWord sets it again once the word is
       // finished.
       scoreLabel.setText("Score "+ score);

       Button button=(Button)view;
      String letter=button.getText().toString();
        // A button may be tapped more than once, since letters are not used up.
        if (typed.equals("")){
            typed=letter;
        }
        else {
            typed = typed+letter;

        }
            typedLabel.setText(typed);
        typedLength=typed.length();


       checkWord();


        }
    /**
     * A correct spelling scores +1 and loads the next word. A wrong one is only judged once three
     * letters are in, and scores -1 with no lower limit, so the score can go negative.
     */
    private void checkWord(){
        if (typed.equals(answer)){
            Toast.makeText(getActivity(),"Great",Toast.LENGTH_SHORT).show();
                answer="";
               typed="";
            score=score+1;
               nextWord();
               typedLabel.setText("");
            scoreLabel.setText("Score "+ score);
            rightPlayer.start();
        }
        else {
            if (typedLength>=3) {
                // Must run before nextWord, which replaces wordIndex, so the dialog gets the word
                // that was missed.
                showDialog();

                answer="";
                typed="";

                score=score-1;
                nextWord();
                typedLabel.setText("");
                scoreLabel.setText("Score "+ score);
                wrongPlayer.start();

                Toast.makeText(getContext(),"Wrong",Toast.LENGTH_SHORT).show();
            }
        }

    }
    private void showDialog()
    {


        // Throws if the fragment is not attached to an activity.
        FragmentManager fm = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        dlg dlg = new dlg();
        Bundle bundle = new Bundle();
        // Keys "id" and "num" carry the missed word and its index.
        bundle.putString("id",words[wordIndex]);
        bundle.putInt("num", wordIndex);
        dlg.setArguments(bundle);
        dlg.show(fm,"DIALOG");

    }
    /**
     * Returns an index from 0 to 48, so any of the 49 words can be drawn. Each call draws on its
     * own, so the same word can come up twice in a row.
     */
    public static  int randomBox()
    {
        Random rand = new Random();
        int ch=rand.nextInt(49);


        ArrayList<Integer> arrayList=new ArrayList<Integer>();
        if (!arrayList.contains(ch))
        {
            arrayList.add(ch);
        }
        else
        {
            randomBox();
        }
        return ch;

    }



}
