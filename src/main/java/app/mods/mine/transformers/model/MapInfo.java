/*
 * Holds one map entry's id, title, description, screenshot list and file names, and lets it travel
 * between screens as a Parcelable, as MapListFragment does when it builds its detail intent.
 * CREATOR rebuilds instances through the Parcel constructor. Getters return the stored references,
 * so a caller that changes a returned list or array changes this object too.
 */
package app.mods.mine.transformers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MapInfo implements Parcelable {

    String id;
    ArrayList<String> screenshots;
    String title;
    String description;
    String[] files;

    /**
     * Fields are read in the order writeToParcel writes them: screenshots, title, description,
     * files, id. A field added to one side must be added to the other at the same place.
     */
    protected MapInfo(Parcel in) {
        screenshots = in.createStringArrayList();
        title = in.readString();
        description = in.readString();
        files = in.createStringArray();
        id = in.readString();
    }

    public static final Creator<MapInfo> CREATOR = new Creator<MapInfo>() {
        @Override
        public MapInfo createFromParcel(Parcel in) {
            return new MapInfo(in);
        }

        @Override
        public MapInfo[] newArray(int size) {
            return new MapInfo[size];
        }
    };

    /**
     * Stores the references exactly as given, with no copies and no null checks; a null files
     * array makes MapListFragment.hasSavedFiles throw.
     */
    public MapInfo(ArrayList<String> screenshots, String title, String description, String[] files, String id){
        this.screenshots = screenshots;
        this.title = title;
        this.description = description;
        this.files = files;
        this.id = id;
    }

    public String getId(){
        return this.id;
    }

    public ArrayList<String> getScreenshots(){
        return this.screenshots;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] getFiles(){
        return this.files;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList and createStringArrayList both handle null, so a null screenshots list
        // comes back as null.
        dest.writeStringList(screenshots);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeStringArray(files);
        dest.writeString(id);
    }
}
