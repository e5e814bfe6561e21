/*
 * Holds one GIF address; both constructors store only the url.
 */
package app.gif.model;

public class GifUrl {

    public String url;

    public GifUrl(String url) {
        this.url = url;
    }

    public GifUrl(String url, String cat) {
        this.url = url;
    }

}
