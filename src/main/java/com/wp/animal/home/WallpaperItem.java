/*
 * Gson model for the wallpaper list response: a status string and the list of items.
 */
package com.wp.animal.home;

import java.util.ArrayList;

public class WallpaperItem {

    public String status;
    public ArrayList<Data>data;

    public class Data {

        public  String id;
        public String name;
        public String photo;
    }

}
