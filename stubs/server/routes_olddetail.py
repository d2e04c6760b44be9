"""Routes of the older review API (base path /golocal/): register, login, review drafts (add, update,
remove; a published draft is the user's review of the location), a user's reviews and the fallback link. Data: data/olddetail.json; new users, sessions and
drafts are kept in memory for the run, the published reviews in the server's store, where the older search
(routes_oldsearch) adds them to the entry's reviews. Answers are {responseCode, response} as the app's Response reads.
"""
import datetime, json, os, sys, threading, uuid

server = sys.modules.get('server') or sys.modules['__main__']  # the running server.py (its store)
DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'olddetail.json'), encoding='utf-8'))
USERS = list(DATA['users'])
REVIEWS = server.store('golocal_reviews')
REVIEWS += DATA['reviews']
ENTRIES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data', 'entries.json'), encoding='utf-8'))['entries']
SESSIONS = {}
DRAFTS = {}
LOCK = threading.Lock()


def answer(code, response=None):
    return {'responseCode': code, 'response': response}


def register(req):
    email, name, password = req.arg('email', ''), req.arg('userName', ''), req.arg('password', '')
    errors = []
    if not email:
        errors.append('EMAIL_MISSING')
    elif '@' not in email:
        errors.append('EMAIL_INVALID')
    with LOCK:
        if any(u['email'] == email for u in USERS):
            errors.append('EMAIL_ALREADY_EXISTS')
        if any(u['userName'] == name for u in USERS):
            errors.append('NAME_ALREADY_EXISTS')
        if errors or not password:
            return answer('REGISTER_FAILED', {'errors': errors})
        user = {'userId': uuid.uuid4().hex[:8], 'userName': name, 'email': email, 'password': password}
        USERS.append(user)
    return answer('OK', {'userId': user['userId']})


def login(req):
    name, password = req.arg('userName', ''), req.arg('password', '')
    with LOCK:
        user = next((u for u in USERS if name and (u['userName'] == name or u['email'] == name)), None)
        if user is None or user['password'] != password:
            return answer('LOGIN_FAILED')
        key = uuid.uuid4().hex
        SESSIONS[key] = user['userId']
    return answer('OK', {'sessionKey': key, 'userId': user['userId']})


def draft_fields(req, draft):
    errors = []
    stars = int(req.arg('stars', '0') or 0)
    text = req.arg('text', '') or ''
    if not 1 <= stars <= 5:
        errors.append({'STARS': 'INVALID'})
    if draft.get('publish') and len(text) < 10:
        errors.append({'TEXT': 'INVALID'})
    draft.update(stars=stars, reviewText=text)
    return errors


def add_draft(req):
    user = SESSIONS.get(req.arg('sessionKey')) or req.arg('loggedInUserId')
    if not user:
        return answer('NO_SESSION')
    draft = {'userId': user, 'locationId': req.arg('locationId') or req.arg('verlagsId'), 'publish': req.arg('publish') == 'true'}
    errors = draft_fields(req, draft)
    if errors:
        return answer('INPUT', {'errors': errors})
    with LOCK:
        draft_id = uuid.uuid4().hex[:8]
        DRAFTS[draft_id] = draft
        if draft['publish']:
            publish(draft_id, draft)
    return answer('OK', {'reviewDraftId': draft_id, 'isReview': draft['publish']})


def location_name(location_id):
    """The name of the entry that carries this review id (its golocal content in data/olddetail.json)."""
    ids = [i for i, d in DATA['details'].items() if {'quelle': 'golocal', 'id': location_id} in d.get('externe_inhalte', [])]
    return next((e['name'] for e in ENTRIES if e['id'] in ids), location_id)


def publish(draft_id, draft):
    """A published draft is the user's review of the location; it replaces an earlier one."""
    REVIEWS[:] = [r for r in REVIEWS if (r['userId'], r['locationId']) != (draft['userId'], draft['locationId'])]
    REVIEWS.append({'reviewId': draft_id, 'userId': draft['userId'], 'userName': next((u['userName'] for u in USERS if u['userId'] == draft['userId']), ''),
                    'locationId': draft['locationId'],
                    'locationName': location_name(draft['locationId']), 'stars': draft['stars'], 'reviewText': draft['reviewText'],
                    'time': datetime.datetime.now().isoformat(timespec='seconds')})


def update_draft(req):
    user = SESSIONS.get(req.arg('sessionKey'))
    draft = DRAFTS.get(req.arg('reviewDraftId'))
    if not user:
        return answer('NO_SESSION')
    if draft is None or draft['userId'] != user:
        return answer('INPUT', {'errors': [{'IDS': 'INVALID'}]})
    draft['publish'] = req.arg('publish') == 'true'
    errors = draft_fields(req, draft)
    if errors:
        return answer('INPUT', {'errors': errors})
    if draft['publish']:
        with LOCK:
            publish(req.arg('reviewDraftId'), draft)
    return answer('OK', {'reviewDraftId': req.arg('reviewDraftId'), 'isReview': draft['publish']})


def remove_draft(req):
    user = SESSIONS.get(req.arg('sessionKey'))
    review_id = req.arg('reviewDraftId')
    with LOCK:
        draft = DRAFTS.pop(review_id, None) if DRAFTS.get(review_id, {}).get('userId') == user else None
        review = next((r for r in REVIEWS if r['reviewId'] == review_id and r['userId'] == user), None)
        if review is not None:
            REVIEWS.remove(review)  # a published review is removed with its draft
        if draft is None and review is None:
            return answer('REVIEW_NOT_FOUND')
    return answer('REVIEW_DELETED')


def user_reviews(req):
    user = req.arg('userId')
    offset, count = int(req.arg('offSet', '0')), int(req.arg('nofRequestedRecords', '10'))
    mine = sorted((r for r in REVIEWS if r['userId'] == user), key=lambda r: r['time'], reverse=True)
    return answer('OK', {'reviews': mine[offset:offset + count]})


def user_review(req):
    user, location = req.arg('userId'), req.arg('locationId')
    review = next((r for r in REVIEWS if r['userId'] == user and r['locationId'] == location), None)
    return answer('OK', {'review': review})


ROUTES = [
    ('GET', r'/golocal/register/', register),
    ('GET', r'/golocal/login/', login),
    ('POST', r'/golocal/(addReviewDraft|addReviewDraftUnadmitted|fallbackLink)/', add_draft),
    ('POST', r'/golocal/updateReviewDraft/', update_draft),
    ('POST', r'/golocal/removeReviewDraft/', remove_draft),
    ('GET', r'/golocal/getUserReviews/', user_reviews),
    ('GET', r'/golocal/getUserReview/', user_review),
]
