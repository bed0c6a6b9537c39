package app.images;

import javax.inject.Provider;

import mapping.ResponseMapper;

/**
 * The mapper that draws the ticket's code image, at the size from the wrapped provider.
 */
public final class ImageSizeSourceProvider implements Provider<ResponseMapper> {
    private final Provider<Integer> imageSizeProvider;

    public ImageSizeSourceProvider(Provider<Integer> imageSizeProvider) {
        this.imageSizeProvider = imageSizeProvider;
    }

    public static ImageSizeSourceProvider of(Provider imageSizeProvider) {
        return new ImageSizeSourceProvider(imageSizeProvider);
    }

    @Override
    public ResponseMapper get() {
        return new ResponseMapper(imageSizeProvider.get());
    }
}
