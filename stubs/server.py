"""Stand-in for the file server files.example: serves stubs/files on 127.0.0.1, over HTTP on
port 80 and over HTTPS on port 443 with the certificate and key given as arguments."""
import functools
import http.server
import ssl
import sys
import threading

handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory="stubs/files")
plain = http.server.ThreadingHTTPServer(("127.0.0.1", 80), handler)
secure = http.server.ThreadingHTTPServer(("127.0.0.1", 443), handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(sys.argv[1], sys.argv[2])
secure.socket = context.wrap_socket(secure.socket, server_side=True)
threading.Thread(target=plain.serve_forever, daemon=True).start()
secure.serve_forever()
