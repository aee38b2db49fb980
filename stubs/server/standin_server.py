#!/usr/bin/env python3
"""Stand-in, on loopback, for the web services the media-library app talks to and that can't be had here:
the remote config documents (RemoteConfig's settings, one per NetworkLane), the content service
(<contentApiBaseUrl>v1/mobile/...), the sync service (<syncBaseUrl>v1.1/rest/...), the WAM2
sign-in service (config, client token, session cookie; a plain stand-in with no identity protocol beyond what the
app's Wam2Manager does), the about, legal, legal-dates and feedback config JSON, the privacy and terms pages, the
feedback mail service, and the media and thumbnail files. It serves them from the data set beside it (data.json,
media/) and keeps what the app sends (sync data, sessions, feedback mail) in memory for the run.

    python3 stubs/server/standin_server.py [PORT]      (default 8089; 0 picks a free port)

It listens on 127.0.0.1 and prints its base URL first. A run points the app at it with the system property
medialibrary.configBaseUrl=<base URL> (NetworkLane): RemoteConfig then fetches its settings from here, and these send
the content, sync and sign-in calls here too, with the credentials this server holds. Every route is matched on the
end of the path, so any base URL prefix works.
"""
import base64
import hashlib
import json
import math
import os
import re
import secrets
import struct
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
MEDIA_DIR = os.path.join(HERE, 'media')
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
ITEMS = {item['id']: item for item in DATA['items']}
PARENTS = {}
for item in DATA['items']:
    for child in item.get('children', []):
        PARENTS.setdefault(child, []).append(item['id'])
ACCOUNTS = DATA['accounts']
USERS = {u['username'].lower(): u for u in ACCOUNTS['users']}

# Values of the "classType" discriminator that WebServiceModule's Json reads for the MediaDto subclasses.
ASSET_CLASS = 'AssetDto'
COLLECTION_CLASS = 'CollectionDto'
MIME = {'.mp4': 'video/mp4', '.wav': 'audio/wav', '.png': 'image/png', '.jpg': 'image/jpeg'}
SESSION_COOKIE = 'wam2session'
QUEUE_BATCH = 50
VERSION_PARAM = 'CONCEPT_INSTANCE_VALUE_VERSION'


class HttpError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


# ---- content service ----

def png_size(path):
    with open(path, 'rb') as f:
        return struct.unpack('>II', f.read(24)[16:24])


def media_dto(item, lang, base):
    thumb = item['thumb']
    width, height = png_size(os.path.join(MEDIA_DIR, thumb))
    dto = {
        'classType': COLLECTION_CLASS if item['type'] == 'COLLECTION' else ASSET_CLASS,
        'id': item['id'], 'parentIds': PARENTS.get(item['id'], []), 'language': lang, 'title': item['title'][lang],
        'description': item.get('description', {}).get(lang, ''),
        'thumbnails': [{'renditionId': '%dx%d' % (width, height), 'width': width, 'height': height,
                        'url': base + 'media/' + thumb}],
    }
    if item['type'] != 'COLLECTION':
        url = base + 'media/' + item['file']
        dto.update(assetType=item['type'], downloadUrl=url, streamUrl=url,
                   fileSize=os.path.getsize(os.path.join(MEDIA_DIR, item['file'])),
                   mime=MIME[os.path.splitext(item['file'])[1]])
        if 'duration' in item:
            dto['duration'] = item['duration']
    return dto


def in_language(ids, lang):
    return [ITEMS[i] for i in ids if lang in ITEMS[i]['title']]


def page(items, lang, base, start, size, collection=None):
    content = items[start:start + size]
    return {'content': [media_dto(i, lang, base) for i in content], 'totalElements': len(items),
            'totalPages': math.ceil(len(items) / size) if size > 0 else 0, 'size': len(content), 'start': start,
            'collectionId': collection['id'] if collection else '',
            'collectionTitle': collection['title'][lang] if collection else ''}


def find_item(lang, item_id=None, seo_path=None, asset_type=None, collection=False):
    for item in in_language(ITEMS, lang):
        if (item['type'] == 'COLLECTION') != collection:
            continue
        if item_id is not None and item['id'] == item_id:
            return item
        if seo_path is not None and item['seoPath'] == seo_path and (
                asset_type is None or item['type'].lower() == asset_type.lower()):
            return item
    raise HttpError(404, 'no %s in %s for %s' % ('collection' if collection else 'asset', lang,
                                                  item_id or seo_path))


def content(endpoint, query, base):
    def arg(name, default=None):
        return query.get(name, [default])[0]

    def number(name, default):
        try:
            value = int(arg(name, default))
        except ValueError:
            raise HttpError(400, name + ' must be a number')
        if value < 0:
            raise HttpError(400, name + ' must not be negative')
        return value

    if endpoint == 'languages':
        return DATA['languages']
    lang = arg('lang')
    if not lang:
        raise HttpError(400, 'lang is required')
    if endpoint == 'asset':
        if arg('titanId'):
            return media_dto(find_item(lang, item_id=arg('titanId')), lang, base)
        if arg('seoPath') and arg('assetType'):
            return media_dto(find_item(lang, seo_path=arg('seoPath'), asset_type=arg('assetType')), lang, base)
        raise HttpError(400, 'titanId, or seoPath and assetType, are required')
    if endpoint == 'discovery':
        return [page(in_language(c['children'], lang), lang, base, 0, 50, c)
                for c in in_language(DATA['discovery'], lang)]
    start, size = number('start', 0), number('pageSize', 50)
    if endpoint == 'collection':
        if arg('titanId') or arg('seoPath'):
            collection = find_item(lang, item_id=arg('titanId'), seo_path=arg('seoPath'), collection=True)
            return page(in_language(collection['children'], lang), lang, base, start, size, collection)
        return page(in_language(DATA['root'], lang), lang, base, start, size)
    if endpoint == 'featured':
        return page(in_language(DATA['featured'], lang), lang, base, start, size)
    if endpoint == 'whats_new':
        assets = sorted((i for i in in_language(ITEMS, lang) if 'added' in i), key=lambda i: i['added'], reverse=True)
        return page(assets, lang, base, start, size)
    # search: every word of q in the title or description, of the given type if one is given
    words = (arg('q') or '').lower().split()
    if not words:
        raise HttpError(400, 'q is required')
    media_type = (arg('type') or '').upper()
    found = [i for i in in_language(ITEMS, lang) if (not media_type or i['type'] == media_type) and all(
        w in (i['title'][lang] + ' ' + i.get('description', {}).get(lang, '')).lower() for w in words)]
    return page(found, lang, base, start, size)


# ---- WAM2 sign-in and sessions ----

class Wam2:
    def __init__(self):
        self.lock = threading.Lock()
        self.id_tokens = {}
        self.sessions = {}

    def token(self, form):
        def field(name):
            return form.get(name, [''])[0]

        client = ACCOUNTS['wam2Client']
        if field('client_id') != client['clientId'] or field('client_secret') != client['clientSecret']:
            return 401, {'error': 'invalid_client', 'error_description': 'unknown client or wrong secret'}
        if field('grant_type') != 'client_credentials':
            return 400, {'error': 'unsupported_grant_type', 'error_description': 'client_credentials only'}
        if 'openid' not in field('scope').split():
            return 400, {'error': 'invalid_scope', 'error_description': 'scope must include openid'}
        id_token = secrets.token_urlsafe(24)
        with self.lock:
            self.id_tokens[id_token] = time.time() + DATA['wam2MaxAge']
        return 200, {'access_token': secrets.token_urlsafe(24), 'token_type': 'Bearer',
                     'expires_in': DATA['wam2MaxAge'], 'id_token': id_token}

    def session(self, authorization, body):
        bearer = authorization[len('Bearer '):] if authorization.startswith('Bearer ') else ''
        with self.lock:
            if self.id_tokens.get(bearer, 0) < time.time():
                raise HttpError(401, 'missing or expired client token')
        user = USERS.get(str(body.get('username', '')).lower())
        if user is None or body.get('password') != user['password']:
            raise HttpError(401, 'wrong username or password')
        value = secrets.token_urlsafe(32)
        with self.lock:
            self.sessions[value] = (user, time.time() + DATA['wam2MaxAge'])
        return {'name': SESSION_COOKIE, 'value': value}

    def user(self, cookie_header):
        for part in (cookie_header or '').split(';'):
            name, _, value = part.strip().partition('=')
            with self.lock:
                user, expiry = self.sessions.get(value, (None, 0)) if name == SESSION_COOKIE else (None, 0)
            if user and expiry >= time.time():
                return user
        raise HttpError(401, 'no valid WAM2 session cookie')


# ---- sync service ----

def key(entity_id, definition, kind):
    return hashlib.sha256(('%s|%s|%s' % (entity_id, definition, kind)).encode()).hexdigest()[:20]


def message(code, code_type, **parameters):
    return {'code': code, 'codeType': code_type, 'messageParameters': parameters}


class SyncStore:
    """Concept instances per entity (user), and per app instance its definitions and the queue of changes
    that other app instances of the same entity made and it has not received yet."""

    def __init__(self):
        self.lock = threading.Lock()
        self.instances = {}
        self.app_instances = {}
        for seed in DATA['syncSeed']:
            value = dict(seed['value'])
            type_data = value.get('typeData') or {}
            if type_data.get('textSlideHtml'):
                # text-slide HTML travels Base64-encoded inside the entry, as the app's EntryV2Dto sends it
                value['typeData'] = dict(type_data, textSlideHtml=base64.b64encode(
                    type_data['textSlideHtml'].encode()).decode())
            self.save(USERS[seed['user']]['id'], seed['definition'] + seed['id'], seed['definition'],
                      seed.get('parent'), json.dumps(value), False)

    def save(self, entity_id, instance_id, definition, parent, value, deleted):
        store = self.instances.setdefault(entity_id, {})
        old = store.get(instance_id)
        record = {'id': instance_id, 'definition': definition, 'parentId': parent, 'deletedFlag': deleted,
                  'instanceValue': value or (old['instanceValue'] if old else ''),
                  'instanceValueVersion': (old['instanceValueVersion'] if old else 0) + 1}
        store[instance_id] = record
        return record

    def dto(self, entity_id, record):
        d = record['definition']
        return dict(record, readKey=key(entity_id, d, 'read'), updateKey=key(entity_id, d, 'update'),
                    deleteKey=key(entity_id, d, 'delete'))

    def app(self, app_id, entity_id):
        app = self.app_instances.get(app_id)
        if app is None:
            raise HttpError(404, 'app instance %s is not registered' % app_id)
        if app['entity'] != entity_id:
            raise HttpError(403, 'app instance %s belongs to another entity' % app_id)
        return app

    def register(self, app_id, entity_id, definitions):
        with self.lock:
            self.app_instances[app_id] = {
                'entity': entity_id, 'definitions': definitions,
                'queue': [r['id'] for r in self.instances.get(entity_id, {}).values()
                          if r['definition'] in definitions and not r['deletedFlag']]}
        return {'requiredCreateKeys': [
            {'conceptDefinitionId': d, 'entityId': entity_id, 'createKey': key(entity_id, d, 'create'),
             'readKey': key(entity_id, d, 'read'), 'updateKey': key(entity_id, d, 'update'),
             'deleteKey': key(entity_id, d, 'delete'), 'contextAttributesMap': {}} for d in definitions],
            'keyInstances': []}

    def unregister(self, app_id, entity_id):
        with self.lock:
            self.app(app_id, entity_id)
            del self.app_instances[app_id]

    def sync(self, app_id, entity_id, items):
        messages = {}
        with self.lock:
            app = self.app(app_id, entity_id)
            store = self.instances.setdefault(entity_id, {})
            for item in items:
                instance_id, definition = item.get('id') or '', item.get('definition') or ''
                parent, deleted = item.get('parent'), bool(item.get('deletedFlag'))
                if not instance_id:
                    result = message('CONCEPT_INSTANCE_ID_IS_BLANK', 'ERROR')
                elif not definition:
                    result = message('CONCEPT_DEFINITION_IS_BLANK', 'ERROR')
                elif definition not in app['definitions']:
                    result = message('INSTANCES_OF_CONCEPT_DEFINITION_CANNOT_BE_CREATED', 'ERROR')
                elif not instance_id.startswith(definition):
                    result = message('CONCEPT_INSTANCE_ID_DOES_NOT_CONTAIN_DEFINITION', 'ERROR')
                elif deleted:
                    if instance_id in store:
                        self.save(entity_id, instance_id, definition, parent, item.get('instanceValue'), True)
                        self.share(app_id, app, instance_id, definition)
                    result = message('CONCEPT_INSTANCE_SAVE_MARKED_DELETED', 'SUCCESS')
                elif parent and (parent not in store or store[parent]['deletedFlag']):
                    result = message('UNKNOWN_CONCEPT_INSTANCE_PARENT', 'ERROR', parentId=parent)
                else:
                    record = self.save(entity_id, instance_id, definition, parent, item.get('instanceValue'), False)
                    self.share(app_id, app, instance_id, definition)
                    result = message('CONCEPT_INSTANCE_SAVE_SUCCESS', 'SUCCESS',
                                     **{VERSION_PARAM: str(record['instanceValueVersion'])})
                messages.setdefault(instance_id, []).append(result)
            batch, app['queue'] = app['queue'][:QUEUE_BATCH], app['queue'][QUEUE_BATCH:]
            out = [self.dto(entity_id, store[i]) for i in batch if i in store]
            more = bool(app['queue'])
        return {'instancesFromAppInstanceQueueCount': len(out), 'instancesFromAppInstanceQueue': out,
                'operationResponse': {'messagesKeyMapCount': len(messages),
                                      'messagesCount': sum(len(m) for m in messages.values()),
                                      'messagesKeyMap': messages},
                'syncResult': 'SYNC_SUCCESS_MORE_DATA_EXISTS_IN_QUEUE' if more
                else 'SYNC_SUCCESS' if out or items else 'SYNC_QUEUE_EMPTY'}

    def share(self, app_id, app, instance_id, definition):
        """Queues a change for the entity's other app instances; the sender already has it."""
        if instance_id in app['queue']:
            app['queue'].remove(instance_id)
        for other_id, other in self.app_instances.items():
            if other_id != app_id and other['entity'] == app['entity'] and definition in other['definitions'] \
                    and instance_id not in other['queue']:
                other['queue'].append(instance_id)


WAM2 = Wam2()
SYNC = SyncStore()
OUTBOX = []
OUTBOX_LOCK = threading.Lock()


# ---- HTTP ----

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, status, body=b'', content_type='application/json; charset=utf-8', headers=()):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def json_body(self):
        try:
            return json.loads(self.body or b'null')
        except ValueError:
            raise HttpError(400, 'body is not JSON')

    def basic_auth(self, account):
        expected = 'Basic ' + base64.b64encode(
            ('%s:%s' % (ACCOUNTS[account]['username'], ACCOUNTS[account]['password'])).encode()).decode()
        if expected not in (self.headers.get_all('Authorization') or []):
            raise HttpError(401, 'wrong or missing %s credentials' % account)

    def sync_user(self):
        self.basic_auth('sync')
        return WAM2.user(self.headers.get('Cookie'))

    def do_GET(self):
        self.route('GET')

    def do_HEAD(self):
        self.route('HEAD')

    def do_POST(self):
        self.route('POST')

    def do_DELETE(self):
        self.route('DELETE')

    def route(self, method):
        url = urlsplit(self.path)
        path, query = url.path, parse_qs(url.query)
        base = 'http://%s/' % (self.headers.get('Host') or '%s:%d' % self.server.server_address[:2])
        # read before answering, so that a refused request leaves no body on a kept-alive connection
        self.body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            for methods, pattern, handler in ROUTES:
                match = re.search('(?:^|/)' + pattern + '$', path)
                if match and method in methods:
                    return handler(self, query, base, *map(unquote, match.groups()))
            raise HttpError(404, 'nothing at %s %s' % (method, path))
        except HttpError as e:
            self.send(e.status, {'error': str(e)},
                      headers=[('WWW-Authenticate', 'Basic realm="stand-in"')] if e.status == 401 and
                      'credentials' in str(e) else ())

    def content(self, query, base, endpoint):
        self.basic_auth('content')
        self.send(200, content(endpoint, query, base))

    def entity(self, query, base, username):
        user = self.sync_user()
        if username.lower() != user['username'].lower():
            raise HttpError(404 if username.lower() not in USERS else 403, 'no entity %s for this session' % username)
        self.send(200, {'id': user['id'], 'username': user['username'], 'preferredName': user['preferredName']})

    def register(self, query, base, app_id, entity_id):
        user = self.sync_user()
        definitions = self.json_body()
        if entity_id != user['id']:
            raise HttpError(403, 'entity %s is not the signed-in user' % entity_id)
        if not isinstance(definitions, list) or not all(isinstance(d, str) for d in definitions):
            raise HttpError(400, 'body must be a list of concept definitions')
        self.send(200, SYNC.register(app_id, entity_id, definitions))

    def unregister(self, query, base, app_id, entity_id):
        user = self.sync_user()
        if entity_id != user['id']:
            raise HttpError(403, 'entity %s is not the signed-in user' % entity_id)
        SYNC.unregister(app_id, entity_id)
        self.send(202, {'appInstanceId': app_id, 'entityId': entity_id})

    def sync(self, query, base, app_id):
        user = self.sync_user()
        items = self.json_body()
        if not isinstance(items, list) or not all(isinstance(i, dict) for i in items):
            raise HttpError(400, 'body must be a list of sync items')
        self.send(200, SYNC.sync(app_id, user['id'], items))

    def wam2_config(self, query, base):
        self.send(200, {'issuer': base + 'wam2', 'authorizationEndpoint': base + 'wam2/authorize',
                        'tokenEndpoint': base + 'wam2/token', 'userInfoEndpoint': base + 'wam2/userinfo',
                        'jwksUri': base + 'wam2/jwks', 'wamEndpoint': base + 'wam2/session',
                        'maxAge': DATA['wam2MaxAge']})

    def wam2_token(self, query, base):
        status, body = WAM2.token(parse_qs(self.body.decode()))
        self.send(status, body)

    def wam2_session(self, query, base):
        body = self.json_body()
        if not isinstance(body, dict):
            raise HttpError(400, 'body must be {"username", "password"}')
        self.send(200, WAM2.session(self.headers.get('Authorization') or '', body))

    def remote_config(self, query, base, lane):
        """Every lane's document points the app here, with the credentials this server holds."""
        content, sync, client, feedback = (ACCOUNTS[k] for k in ('content', 'sync', 'wam2Client', 'feedback'))
        self.send(200, {
            'contentApiBaseUrl': base, 'contentApiUsername': content['username'],
            'contentApiPassword': content['password'],
            'syncBaseUrl': base, 'syncUsername': sync['username'], 'syncPassword': sync['password'],
            'syncWam2ClientId': client['clientId'], 'syncWam2ClientSecret': client['clientSecret'],
            'wam2ConfigUrl': base + 'wam2/config',
            'feedbackUsername': feedback['username'], 'feedbackPassword': feedback['password']})

    def config(self, query, base, name):
        self.send(200, json.loads(json.dumps(DATA['config'][name]).replace('{base}', base)))

    def legal_page(self, query, base, name):
        self.send(200, DATA['pages'][name].encode(), 'text/html; charset=utf-8')

    def feedback(self, query, base):
        self.basic_auth('feedback')
        mail = self.json_body()
        if not isinstance(mail, dict) or not all(mail.get(k) for k in ('email', 'fromAddress', 'subject')) \
                or not (mail.get('html') or mail.get('text')):
            raise HttpError(400, 'email, fromAddress, subject and html or text are required')
        with OUTBOX_LOCK:
            OUTBOX.append(mail)
            number = len(OUTBOX)
        print('feedback mail %d to %s: %s' % (number, mail['email'], mail['subject']), flush=True)
        self.send(200, {'id': number})

    def media(self, query, base, name):
        path = os.path.normpath(os.path.join(MEDIA_DIR, name))
        if not path.startswith(MEDIA_DIR + os.sep) or not os.path.isfile(path):
            raise HttpError(404, 'no file %s' % name)
        with open(path, 'rb') as f:
            data = f.read()
        content_type = MIME.get(os.path.splitext(path)[1], 'application/octet-stream')
        ranged = re.fullmatch(r'bytes=(\d*)-(\d*)', self.headers.get('Range') or '')
        if not ranged or ranged.groups() == ('', ''):
            return self.send(200, data, content_type, [('Accept-Ranges', 'bytes')])
        first, last = ranged.groups()
        start = int(first) if first else max(0, len(data) - int(last))
        end = min(int(last), len(data) - 1) if first and last else len(data) - 1
        if start >= len(data) or start > end:
            return self.send(416, b'', content_type, [('Content-Range', 'bytes */%d' % len(data))])
        self.send(206, data[start:end + 1], content_type,
                  [('Accept-Ranges', 'bytes'), ('Content-Range', 'bytes %d-%d/%d' % (start, end, len(data)))])


ROUTES = [
    (('GET',), r'v1/mobile/(discovery|collection|asset|search|languages|featured|whats_new)', Handler.content),
    (('GET',), r'v1\.1/rest/entity/([^/]+)', Handler.entity),
    (('POST',), r'v1\.1/rest/appinstance/([^/]+)/entity/([^/]+)/conceptdefinitions', Handler.register),
    (('DELETE',), r'v1\.1/rest/appinstance/([^/]+)/entity/([^/]+)', Handler.unregister),
    (('POST',), r'v1\.1/rest/appinstance/([^/]+)/conceptinstances', Handler.sync),
    (('GET',), r'wam2/config', Handler.wam2_config),
    (('POST',), r'wam2/token', Handler.wam2_token),
    (('POST',), r'wam2/session', Handler.wam2_session),
    (('GET',), r'mobile/config/android/v1/remote_config_(prod|stage|preview)\.json', Handler.remote_config),
    (('GET',), '(' + '|'.join(re.escape(name) for name in DATA['config']) + ')', Handler.config),
    (('GET',), r'services/platform/v3/resources/(privacy-policy|terms-of-use)', Handler.legal_page),
    (('POST',), r'ws/email/?', Handler.feedback),
    (('GET', 'HEAD'), r'media/(.+)', Handler.media),
]


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
