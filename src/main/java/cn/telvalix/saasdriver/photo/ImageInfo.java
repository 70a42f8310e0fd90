package cn.telvalix.saasdriver.photo;

/**
 * A picked image: its file path and, when one was made, the path of its thumbnail.
 */
public class ImageInfo {
    private String imagePath;
    private String thumbnailPath;

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
