/* Stand-in for the Migu SDK's native library mgpbase: an empty library, so that
   System.loadLibrary("mgpbase") in com.elvaren.egc.ElvarenApplication succeeds. */
