# Stand-in source of the offline English-Bengali dictionary: writes src/main/assets/en_bn.db
import os, sqlite3

PARTS = ["general", "noun", "verb", "adjective", "adverb", "pronoun", "preposition", "conjunction", "interjection"]

WORDS = [
    ("house", "/haʊs/", [("বাড়ি", "noun"), ("ঘর", "noun")]),
    ("big", "/bɪɡ/", [("বড়", "adjective")]),
    ("the", "/ðə/", [("সেই", "general")]),
    ("cat", "/kæt/", [("বিড়াল", "noun")]),
    ("dog", "/dɒɡ/", [("কুকুর", "noun")]),
    ("sun", "/sʌn/", [("সূর্য", "noun")]),
    ("water", "/ˈwɔːtə/", [("জল", "noun"), ("পানি", "noun")]),
    ("book", "/bʊk/", [("বই", "noun")]),
    ("go", "/ɡəʊ/", [("যাওয়া", "verb")]),
    ("eat", "/iːt/", [("খাওয়া", "verb")]),
    ("good", "/ɡʊd/", [("ভাল", "adjective")]),
    ("small", "/smɔːl/", [("ছোট", "adjective")]),
    ("apple", "/ˈæpl/", [("আপেল", "noun")]),
    ("red", "/red/", [("লাল", "adjective")]),
    ("run", "/rʌn/", [("দৌড়ানো", "verb"), ("দৌড়", "noun")]),
    ("beautiful", "/ˈbjuːtɪfl/", [("সুন্দর", "adjective")]),
    ("quickly", "/ˈkwɪkli/", [("দ্রুত", "adverb"), ("তাড়াতাড়ি", "adverb")]),
    ("slowly", None, [("ধীরে", "adverb")]),
    ("very", None, [("খুব", "adverb")]),
    ("man", None, [("লোক", "noun")]),
    ("woman", None, [("মহিলা", "noun")]),
    ("child", None, [("শিশু", "noun")]),
    ("mother", None, [("মা", "noun")]),
    ("father", None, [("বাবা", "noun")]),
    ("friend", None, [("বন্ধু", "noun")]),
    ("tree", None, [("গাছ", "noun")]),
    ("flower", None, [("ফুল", "noun")]),
    ("bird", None, [("পাখি", "noun")]),
    ("fish", None, [("মাছ", "noun")]),
    ("rice", None, [("ভাত", "noun"), ("চাল", "noun")]),
    ("milk", None, [("দুধ", "noun")]),
    ("moon", None, [("চাঁদ", "noun")]),
    ("sky", None, [("আকাশ", "noun")]),
    ("river", None, [("নদী", "noun")]),
    ("fire", None, [("আগুন", "noun")]),
    ("hand", None, [("হাত", "noun")]),
    ("eye", None, [("চোখ", "noun")]),
    ("day", None, [("দিন", "noun")]),
    ("night", None, [("রাত", "noun")]),
    ("love", "/lʌv/", [("ভালবাসা", "noun"), ("ভালবাসা", "verb")]),
    ("come", None, [("আসা", "verb")]),
    ("see", None, [("দেখা", "verb")]),
    ("read", None, [("পড়া", "verb")]),
    ("write", None, [("লেখা", "verb")]),
    ("sleep", None, [("ঘুমানো", "verb"), ("ঘুম", "noun")]),
    ("new", None, [("নতুন", "adjective")]),
    ("old", None, [("পুরানো", "adjective")]),
    ("hot", None, [("গরম", "adjective")]),
    ("cold", None, [("ঠান্ডা", "adjective")]),
    ("happy", None, [("খুশি", "adjective")]),
    ("I", None, [("আমি", "pronoun")]),
    ("you", None, [("তুমি", "pronoun")]),
    ("he", None, [("সে", "pronoun")]),
    ("we", None, [("আমরা", "pronoun")]),
    ("and", None, [("এবং", "conjunction"), ("ও", "conjunction")]),
    ("in", None, [("মধ্যে", "preposition")]),
    ("hello", None, [("নমস্কার", "interjection")]),
]

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "en_bn.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE woord(id INTEGER PRIMARY KEY, name TEXT, taal INTEGER, transcription TEXT)")
db.execute("CREATE TABLE vertaling(id INTEGER PRIMARY KEY, idWoord INTEGER, idVertaling INTEGER, deel INTEGER)")
db.execute("CREATE TABLE deel(id INTEGER PRIMARY KEY, name TEXT)")
db.executemany("INSERT INTO deel(id, name) VALUES (?, ?)", [(i + 1, p) for i, p in enumerate(PARTS)])
bengali = {}
for english, transcription, translations in WORDS:
    en_id = db.execute("INSERT INTO woord(name, taal, transcription) VALUES (?, 0, ?)", (english, transcription)).lastrowid
    for word, part in translations:
        if word not in bengali:
            bengali[word] = db.execute("INSERT INTO woord(name, taal) VALUES (?, 1)", (word,)).lastrowid
        deel = PARTS.index(part) + 1
        db.execute("INSERT INTO vertaling(idWoord, idVertaling, deel) VALUES (?, ?, ?)", (en_id, bengali[word], deel))
        db.execute("INSERT INTO vertaling(idWoord, idVertaling, deel) VALUES (?, ?, ?)", (bengali[word], en_id, deel))
db.commit()
db.close()
