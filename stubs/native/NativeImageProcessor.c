/* Stand-in for the photo filter library's native part. The filter stand-ins (d.k.a.e) do their
 * pixel work in Java, so this library holds nothing: it exists so that System.loadLibrary succeeds. */
int native_image_processor_stand_in(void) { return 0; }
