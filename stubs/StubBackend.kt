// A stand-in for the backend, which can't be had here: an HTTP server on the loopback, at a free
// port, that records each request's method, path and body and answers 200.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

class StubBackend : AutoCloseable {

    class Recorded(val method: String, val path: String, val body: String)

    val requests = LinkedBlockingQueue<Recorded>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests.add(Recorded(exchange.requestMethod, exchange.requestURI.path, body))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    val url = "http://${server.address.hostString}:${server.address.port}"

    override fun close() = server.stop(0)

}
