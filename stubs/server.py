# Stand-in for the app's web services (translation, speech, e-mail backup), serving on 127.0.0.1.
import os, re, sqlite3, subprocess, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DB = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "en_bn.db")
LANGS = {"en": 0, "bn": 1}
backups = {}


def translate(text, source):
    db = sqlite3.connect(DB)
    out = []
    for token in re.findall(r"[^\s.,!?;:\"()।]+|[\s.,!?;:\"()।]+", text):
        row = db.execute("SELECT w2.name FROM woord w1 JOIN vertaling v ON v.idWoord = w1.id"
                         " JOIN woord w2 ON w2.id = v.idVertaling WHERE lower(w1.name) = ? AND w1.taal = ?"
                         " ORDER BY v.id LIMIT 1", (token.lower(), LANGS.get(source, 0))).fetchone()
        out.append(row[0] if row else token)
    db.close()
    return "".join(out)


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body=b"", kind="text/plain; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/translate":
            self.send(200, translate(q.get("text", ""), q.get("from", "en")).encode("utf-8"))
        elif url.path == "/speech":
            p = subprocess.run(["espeak-ng", "-v", q.get("lang", "en"), "--stdout", q.get("text", "")], capture_output=True)
            if p.returncode == 0 and p.stdout:
                self.send(200, p.stdout, "audio/wav")
            else:
                self.send(500)
        elif url.path == "/backup" and q.get("email") in backups:
            self.send(200, backups[q["email"]], "application/octet-stream")
        else:
            self.send(404)

    def do_PUT(self):
        url = urlparse(self.path)
        email = parse_qs(url.query).get("email", [""])[0]
        if url.path == "/backup" and email:
            backups[email] = self.rfile.read(int(self.headers.get("Content-Length", 0)))
            self.send(200)
        else:
            self.send(404)


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8787), Handler).serve_forever()
