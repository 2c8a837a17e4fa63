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
     * Words to spell. ar, arw and img are parallel: the same index gives the word, its shuffled
     * letters and its picture, with 49 entries each.
     */
    private String[] ar={"ant","bag","bat","cat","cry","eat","fax","gun","hat","ice","ill","jar","jet","kid","leg","man","mat","pen","pet","sad","sea","sky","tea","tom","axe","bat","bed","box","cab","dot","hen","hut","ink","joy","mud","old","owl","red","son","tie","car","ear","two","eye","cap","pig","sun","cow","dog"};

    private Button b1, b2, b3,sq;
    /**
     * Each entry holds the letters of the ar word at the same index in another order, e.g. "tca"
     * for "cat". Every word has exactly three letters.
     */
    private String arw[]={"nat","abg","bta","tca","ryc","eta","axf","ugn","ath","iec","lil","jra","tje","kdi","elg","mna","amt","enp","pte","asd","ase","syk","eta","otm","xae","atb","ebd","xbo","bca","dto","ehn","htu","nik","joy","mdu","lod","olw","erd","osn","iet","rca","era","tow","eey","pca","pgi","usn","cwo","dgo"};
    private MediaPlayer mp,wp;
    private  String temp;
    private int p;
    private TextView tv,sc;
    private ImageView iv;
    private int i = 0;
    private int s=0;
    private Integer[] img={R.drawable.ant,R.drawable.spbag,R.drawable.spbat,R.drawable.cat,R.drawable.spcry,R.drawable.speat,R.drawable.spfax,R.drawable.spgun,R.drawable.htt,R.drawable.spice,R.drawable.spill,R.drawable.spjar,R.drawable.spjet,R.drawable.spkid,R.drawable.leg,R.drawable.men,R.drawable.mat,R.drawable.pen,R.drawable.sppet,R.drawable.spsad,R.drawable.spsea,R.drawable.spsky,R.drawable.sptea,R.drawable.tom,R.drawable.spaxe,R.drawable.spbatt,R.drawable.spbed,R.drawable.spbox,R.drawable.spcab,R.drawable.spdot,R.drawable.sphen,R.drawable.sphut,R.drawable.spink,R.drawable.spjoy,R.drawable.spmud,R.drawable.spold,R.drawable.spowl,R.drawable.red,R.drawable.spson,R.drawable.sptie,R.drawable.greencr,R.drawable.ear,R.drawable.num2,R.drawable.eye,R.drawable.htt,R.drawable.pig,R.drawable.p1sun,R.drawable.cow,R.drawable.dog};
    private String stt="";


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_spelling, container, false);
        MainActivity.toolbar.setTitle("Spellings");
        iv=(ImageView)view.findViewById(R.id.imageView);
        b1=(Button)view.findViewById(R.id.button6);
        b2=(Button)view.findViewById(R.id.button7);
        b3=(Button)view.findViewById(R.id.button8);
        tv=(TextView)view.findViewById(R.id.textView2);
        sc=(TextView)view.findViewById(R.id.textView3);

        mp=MediaPlayer.create(view.getContext(),R.raw.right);
        wp=MediaPlayer.create(view.getContext(),R.raw.wrong);

        sppl();

       b1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               Fun(view);
           }
       });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                Fun(view1);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {

                Fun(view2);
            }
        });

      return  view;
    }

    @Override
    public void onDestroyView() {
        mp.release();
        wp.release();
        super.onDestroyView();
    }
    /**
     * Loads a new word. temp holds the answer and the three buttons show arw[i] one letter each,
     * e.g. t, c, a for "cat".
     */
    private void sppl(){
        i= randomBox();
        iv.setImageResource(img[i]);
        String tt=arw[i];
        temp=ar[i];
        String d=String.valueOf(tt.charAt(0));
        String d1=String.valueOf(tt.charAt(1));
        String d2=String.valueOf(tt.charAt(2));
        b1.setText(d);
        b2.setText(d1);
        b3.setText(d2);

    }

   private void Fun(View te){
       // Shows the score before this tap is judged; Result sets it again once the word is
       // finished.
       sc.setText("Score "+ s);

       Button cl=(Button)te;
      String w=cl.getText().toString();
        // A button may be tapped more than once, since letters are not used up.
        if (stt.equals("")){
            stt=w;
        }
        else {
            stt = stt+w;

        }
            tv.setText(stt);
        p=stt.length();


       Result();


        }
    /**
     * A correct spelling scores +1 and loads the next word. A wrong one is only judged once three
     * letters are in, and scores -1 with no lower limit, so the score can go negative.
     */
    private void Result(){
        if (stt.equals(temp)){
            Toast.makeText(getActivity(),"Great",Toast.LENGTH_SHORT).show();
                temp="";
               stt="";
            s=s+1;
               sppl();
               tv.setText("");
            sc.setText("Score "+ s);
            mp.start();
        }
        else {
            if (p>=3) {
                // Must run before sppl, which replaces i, so the dialog gets the word that was
                // missed.
                showDialog();

                temp="";
                stt="";

                s=s-1;
                sppl();
                tv.setText("");
                sc.setText("Score "+ s);
                wp.start();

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
        bundle.putString("id",ar[i]);
        bundle.putInt("num", i);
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
        int t=49;

        int ch=rand.nextInt(t);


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
