package app.gif.model;

public class GifUrl {

    public String url;

    // Leaves the url unset.
    public GifUrl(String url1) {
        this.url = null;
    }

    /**
     * The cat argument is accepted but not stored.
     */
    public GifUrl(String url, String cat) {
        this.url = url;
    }

}
