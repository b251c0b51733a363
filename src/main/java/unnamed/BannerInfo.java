package unnamed;

/**
 * One banner of the recommended page: the link a tap opens.
 */
public interface BannerInfo {
    String getLink();
}
