#!/usr/bin/env python3
"""Makes the SQLite files the app ships, from the schema in the Room implementations:
  src/main/res/raw/dwell_database_preloaded.db  the app database, empty, at DwellDataBase's version,
                                                copied by DwellDataBaseProvider on first run;
  src/main/assets/databases/scripture_books.db  ScriptureBooksDatabase, holding the books and
                                                chapters of scripture_books.tsv.
Run from anywhere: python3 src/main/databases/make_databases.py"""
import json, os, re, sqlite3

here = os.path.dirname(os.path.abspath(__file__))
main = os.path.dirname(here)
dbs = os.path.join(main, "java/com/peltara/dwell/data/databases")


def schema(path, call):
    """The statements of createAllTables, the version and the identity hash of a Room _Impl."""
    src = open(path, encoding="utf-8").read()
    body = re.search(r"(?:void|fun) createAllTables(.*?)(?:void|fun) dropAllTables", src, re.S).group(1)
    version, hash_ = re.search(r'RoomOpenDelegate\((\d+), "?(\w+)"?', src).groups()
    if not re.fullmatch(r"[0-9a-f]{32}", hash_):
        hash_ = re.search(hash_ + r': String = "(\w+)"', src).group(1)
    stmts = [json.loads('"%s"' % s) for s in re.findall(call + r'"((?:[^"\\]|\\.)*)"\)', body)]
    return [s.replace("$IDENTITY_HASH", hash_) for s in stmts], int(version)


def make(out, stmts, version, fill=None):
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.execute("PRAGMA page_size = 1024")
    for s in stmts:
        db.execute(s)
    if fill:
        fill(db)
    db.execute("PRAGMA user_version = %d" % version)
    db.commit()
    db.execute("VACUUM")
    db.close()


def books(db):
    # As the server's catalogue (stubs/server/catalog.json) has them: the sample books open to every user, the
    # chapters of the 66 books in each voice at its seconds per verse (the apocrypha's chapters have no voices here).
    catalog = json.load(open(os.path.join(main, "../../stubs/server/catalog.json"), encoding="utf-8"))
    sample = {name for name, code, _ in catalog["books"] if code in catalog["sample_books"]}
    voices = json.dumps([v["id"] for v in catalog["voices"]], separators=(",", ":"))
    for line in open(os.path.join(here, "scripture_books.tsv"), encoding="utf-8"):
        if line.startswith("#") or not line.strip():
            continue
        book_id, name, testament, verses = line.rstrip("\n").split("\t")
        verses = [int(v) for v in verses.split(",")]
        voiced = testament != "apocrypha"
        db.execute("INSERT INTO scripture_book_v4 (id, name, testament, duration, available_for_sample_plan_users,"
                   " chapters_count, description) VALUES (?, ?, ?, 0, ?, ?, '')",
                   (int(book_id), name, testament, int(name in sample), len(verses)))
        db.executemany("INSERT INTO scripture_chapter_v4 (id, scripture_book_id, numeral, verse_count, duration,"
                       " available_voiceover_artist_ids, scripture_references) VALUES (?, ?, ?, ?, ?, ?, ?)",
                       [(int(book_id) * 1000 + n, int(book_id), n, v, v * catalog["seconds_per_verse"] if voiced else 0,
                         voices if voiced else "", "%s %d" % (name, n)) for n, v in enumerate(verses, 1)])


make(os.path.join(main, "res/raw/dwell_database_preloaded.db"),
     *schema(os.path.join(dbs, "DwellDataBase_Impl.java"), r"SQLite\.execSQL\(connection, "))
make(os.path.join(main, "assets/databases/scripture_books.db"),
     *schema(os.path.join(dbs, "scripture_books_db/ScriptureBooksDatabase_Impl.kt"), r"connection\.execSQL\("), books)
