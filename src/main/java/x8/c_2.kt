package x8

/** The JSON name of a field, as Gson reads and writes it. */
typealias c_2 = com.google.gson.annotations.SerializedName
