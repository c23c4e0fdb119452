#!/usr/bin/env bash
# servers.sh: starts/stops the local stand-ins for the servers the app talks to:
# PostgreSQL (storage for parse-server), stubs/parse-server.js on 127.0.0.1:1337
# (stands in for the hosted Parse service) and stubs/age-service.js on
# 127.0.0.1:1338 (stands in for the age-detection web service). Installs the
# stand-ins' npm packages first when stubs/node_modules is missing.
#   servers.sh start         start what is not already answering, wait until ready
#   servers.sh stop          stop what "start" started (PostgreSQL only if it started it)
#   servers.sh run CMD ARGS  start, run CMD in the foreground, stop what this call started
# Server output goes to <repo>/target/stubs-logs/; started PIDs are kept in
# <repo>/target/stubs-logs/started.
set -u
STUBS="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
LOGS="$(dirname "$STUBS")/target/stubs-logs"
STATE="$LOGS/started"
TIMEOUT="${STUBS_TIMEOUT:-120}"
STARTED=()   # entries started by this call: "pg VERSION NAME" or "pid PID SCRIPT"

read -r PG_VER PG_NAME PG_PORT _ < <(pg_lsclusters -h 2>/dev/null | head -n 1)

as_postgres() { # run a command as the postgres user (we may be root or postgres)
  if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@")
  elif [ "$(id -un)" = postgres ]; then "$@"; else (cd / && sudo -u postgres -- "$@"); fi
}
psql_admin() { as_postgres psql -p "$PG_PORT" -qtAX -c "$1"; }
pg_up() { pg_isready -q -h 127.0.0.1 -p "$PG_PORT"; }
parse_up() { curl -sf -m 5 http://127.0.0.1:1337/parse/health 2>/dev/null | grep -q '"ok"'; }
age_up() { curl -s -m 5 -o /dev/null http://127.0.0.1:1338/; }
record() { STARTED+=("$*"); echo "$*" >>"$STATE"; }

wait_for() { # wait_for NAME CHECK [PID]
  local i
  for ((i = 0; i < TIMEOUT; i++)); do
    "$2" && return 0
    if [ -n "${3:-}" ] && ! kill -0 "$3" 2>/dev/null; then break; fi
    sleep 1
  done
  echo "servers.sh: $1 did not come up; see $LOGS/" >&2
  return 1
}

start_node() { # start_node SCRIPT CHECK
  if [ ! -f "$STUBS/$1" ]; then echo "servers.sh: $STUBS/$1 missing, not started" >&2; return 0; fi
  "$2" && return 0
  [ -d "$STUBS/node_modules" ] || (cd "$STUBS" && npm ci) || return 1
  PARSE_DATABASE_URI="postgres://parse:parse@127.0.0.1:$PG_PORT/agescanner" \
    setsid node "$STUBS/$1" </dev/null >>"$LOGS/${1%.js}.log" 2>&1 &
  record pid $! "$1"
  wait_for "$1" "$2" $!
}

start_all() {
  mkdir -p "$LOGS"
  [ -n "${PG_VER:-}" ] || { echo "servers.sh: no PostgreSQL cluster (apt-get install -y postgresql)" >&2; return 1; }
  if ! pg_up; then
    as_postgres pg_ctlcluster "$PG_VER" "$PG_NAME" start >>"$LOGS/postgresql.log" 2>&1 || true
    record pg "$PG_VER" "$PG_NAME"
    wait_for PostgreSQL pg_up || return 1
  fi
  [ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] ||
    psql_admin "CREATE ROLE parse LOGIN PASSWORD 'parse'" || return 1
  [ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname='agescanner'")" = 1 ] ||
    psql_admin "CREATE DATABASE agescanner OWNER parse" || return 1
  start_node parse-server.js parse_up || return 1
  start_node age-service.js age_up || return 1
}

stop_entry() { # stop_entry pg VER NAME | stop_entry pid PID SCRIPT
  if [ "$1" = pg ]; then
    as_postgres pg_ctlcluster "$2" "$3" stop >>"$LOGS/postgresql.log" 2>&1
  elif grep -qs "$3" "/proc/$2/cmdline"; then
    kill "$2" 2>/dev/null
    for _ in $(seq 50); do kill -0 "$2" 2>/dev/null || return 0; sleep 0.2; done
    kill -9 "$2" 2>/dev/null
  fi
}

stop_entries() { # stops entries in reverse order and drops them from the state file
  local i e
  for ((i = $# ; i > 0; i--)); do
    e="${!i}"
    # shellcheck disable=SC2086
    stop_entry $e
    [ -f "$STATE" ] && { grep -vxF "$e" "$STATE" >"$STATE.tmp"; mv "$STATE.tmp" "$STATE"; }
  done
  [ -s "$STATE" ] || rm -f "$STATE"
}

stop_all() {
  local entries=()
  [ -f "$STATE" ] && mapfile -t entries <"$STATE"
  stop_entries "${entries[@]}"
}

case "${1:-}" in
  start) start_all || { stop_entries "${STARTED[@]}"; exit 1; } ;;
  stop) stop_all ;;
  run)
    shift
    trap 'stop_entries "${STARTED[@]}"' EXIT
    trap 'exit 130' INT TERM
    start_all || exit 1
    "$@"
    exit $?
    ;;
  *) echo "usage: $0 start | stop | run CMD [ARGS...]" >&2; exit 2 ;;
esac
