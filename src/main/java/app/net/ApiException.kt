/*
 * An IOException that also carries a numeric return code in retCode.
 */
package app.net

import java.io.IOException

class ApiException(val retCode: Int, message: String?) : IOException(message)
