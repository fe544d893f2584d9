/*
 * Holds shared static lookup data: two service endpoint URLs and three arrays that all describe
 * the same 35 effects. The arrays stay parallel, so one index picks a thumbnail drawable, a
 * numeric id and a display name for the same effect.
 */
package com.welsatra.photoart.art.effects.utils;

import com.welsatra.photoart.art.effects.R;

public class Constant {

    /**
     * The two endpoint URLs are plain strings, and nothing in this class joins them together or
     * gives them an order of use.
     */
    public static String GETIMAGEID="http://cnn.fotor.com/effect/uploadpic";
    public static String APPLYIMAGE="http://cnn.fotor.com/effect/apply";




    /**
     * Index 0 is the fauvism drawable, and it pairs with Id[0] 208 and EffectName[0] "Fauvism".
     */
    public static int Image[] = {R.drawable.fauvism,R.drawable.indianexpress, R.drawable.early_autumn,R.drawable.sponge_dabbed,R.drawable.byzantine,R.drawable.expressionism,
            R.drawable.realistic_water, R.drawable.van_gogh_1, R.drawable.abstractionism, R.drawable.impressionism,
            R.drawable.pop_art, R.drawable.picaso, R.drawable.ukiyoe,R.drawable.christmas,R.drawable.watercolor,R.drawable.comic_etch,R.drawable.rust,R.drawable.superstring,
            R.drawable.structuralism,R.drawable.magic_cube,R.drawable.joy,R.drawable.surrealism,R.drawable.sketch,R.drawable.van_gogh_2,R.drawable.cubism,R.drawable.color_fantasy,
            R.drawable.pointillism,R.drawable.pointllism_2,R.drawable.brick,R.drawable.dadism,R.drawable.artist_sketch,R.drawable.metaphisics,R.drawable.winter,R.drawable.sketch_2,
            R.drawable.defoliation,};


   /**
    * To add or remove an effect, change all three arrays at the same position, or later lookups
    * will mismatch.
    */
   public static int Id[] = {208,236,135,133,114,210,69,209,53,39, 15, 21, 206,168,58,132,59,31,20,
           234,199,207,57,263,25,212, 202,36,235,204,127,52,188,120,126};

   public static String EffectName[] = {"Fauvism", "Indian Expression", "Early autumn",
            "Sponge Dabbed","Byzantine","Expressionism", "Realistic Watercolor",
            "Van Gogh 1", "Abstractionism", "Impressionism",
            "Pop Art", "Picaso", "Ukiyoe","Christmas",
            "Watercolor","Comic etch","Rust","Superstring",
            "Structuralism","Magic Cube","Joy","Surrealism",
            "Sketch","Van Gogh 2","Cubism", "Color Fantasy",
            "Pointillism", "Pointillism 2","Brick","Dadaism",
            "Artist's sketch","Metaphisics","Winter", "Sketch 2",
            "Defoliation"};


}
