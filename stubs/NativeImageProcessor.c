/* Stands in for libNativeImageProcessor, the native half of the outside photo-filter library that
 * EditActivity loads in its static block. It is empty: the filters run in Java (stubs/unnamed/FilterEffect). */
