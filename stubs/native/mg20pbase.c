/* Stand-in for the Migu SDK's native library mg20pbase: an empty library, so that
   System.loadLibrary("mg20pbase") in com.elvaren.ElvarenApplication succeeds. */
