package app.mods.mine.transformers.models;

import java.util.ArrayList;

/**
 * A mod of the catalogue: its name, its images and the page it is published on.
 */
public class ExampleItem {

    String creator;
    ArrayList<String> images;
    String url;

    public ExampleItem(String creator, ArrayList<String> images, String url){
        this.creator = creator;
        this.images = images;
        this.url = url;
    }

    public String getCreator() {
        return this.creator;
    }

    public ArrayList<String> getImages() {
        return this.images;
    }

    public String getUrl() {
        return this.url;
    }
}
