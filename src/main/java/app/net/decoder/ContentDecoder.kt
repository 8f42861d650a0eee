/*
 * Wraps an InputStream in decoders for HTTP Content-Encoding values. decode maps one trimmed token
 * to a gzip or deflate inflating stream, or passes the stream through. decodeAll chains decode
 * over a list. Unknown tokens go to a caller-supplied handler, by default one that throws
 * UnsupportedOperationException.
 */
package app.net.decoder

import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

/*
 * Content-Encoding 解码
 */

/**
 * 默认异常处理
 */
@JvmField
val unsupportedHandler: (InputStream, String) -> InputStream = { _, encoding ->
    throw UnsupportedOperationException(
        "Decoding $encoding is not supported. Expected one of gzip, deflate, identity."
    )
}

/**
 * 解码入口
 */
fun InputStream.decode(
    encoding: String,
    unsupported: (InputStream, String) -> InputStream
): InputStream {
    // 仅用去除空白后的值匹配，未知编码仍交给处理器原始值
    return when (encoding.trim()) {
        "identity", "", "chunked" -> this
        "gzip" -> GZIPInputStream(this)
        "deflate" -> InflaterInputStream(this)
        else -> unsupported(this, encoding)
    }
}

/**
 * 解码入口
 */
fun InputStream.decodeAll(
    encodings: Iterable<String>,
    unsupported: (InputStream, String) -> InputStream = unsupportedHandler
): InputStream {

    var result: InputStream = this
    // Each step wraps the previous result, so the last listed encoding is outermost: for [gzip,
    // deflate] raw bytes are gunzipped first, then inflated. An empty list returns the receiver
    // itself.
    for (encoding in encodings) {
        result = result.decode(encoding, unsupported)
    }

    return result
}
